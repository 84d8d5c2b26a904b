/*
 * Retrofit endpoint that POSTs an event batch to v1/events/ with a fixed Authorization header.
 */
package app.event.remote

import retrofit2.Call
import com.zenrizo.clean.event.api.EventsBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventsApi {

    @Headers("Authorization: YOUR_API_KEY")
    @POST("v1/events/")
    fun postEvents(@Body eventsBody: EventsBody): Call<Unit>

}
