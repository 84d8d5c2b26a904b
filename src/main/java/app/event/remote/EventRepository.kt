/*
 * Builds a single-event batch for the stored user and hands it to the events API, returning the
 * Retrofit call without executing it.
 */
package app.event.remote

import app.model.SourcedUser
import retrofit2.Call
import com.zenrizo.clean.event.api.EventBody
import com.zenrizo.clean.event.api.EventsBody

class EventRepository
constructor(
        noAuthRestApi: EventsApi,
        analyticsLocalStorageRepository: SourcedUser
) {
    private val api = noAuthRestApi
    private val analyticsStorage: SourcedUser = analyticsLocalStorageRepository

    // Throws before any request is built if the stored user id is null or is not an integer
    // string.
    fun track(eventName: String?, parameters: Map<String, String>, timestamp: String): Call<Unit> =
            analyticsStorage.userId!!
                    .toInt()
                    .let { EventsBody(listOf(EventBody(it, eventName, parameters, timestamp))) }
                    .let { api.postEvents(it) }
}
