package app.event.remote

import retrofit2.Call as b_2
import com.zenrizo.clean.event.api.EventsBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST as o_2

interface EventsApi {

    /**
     * The header value is fixed in the annotation, so every postEvents call sends it.
     */
    @Headers("Authorization: YOUR_API_KEY")
    @o_2("v1/events/")
    fun postEvents(@Body eventsBody: EventsBody): b_2<Unit>

}
