/*
 * Background job that sends one named analytics event with string parameters to the event API. The
 * companion builds the request and packs the parameter map into work input data, and doWork
 * unpacks it again before sending. Sending is attempted once per run and every outcome ends in
 * success, so failures are logged rather than retried.
 */
package com.zenrizo.clean.event.services

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.event.remote.EventRepository
import com.zenrizo.clean.AnalyticsComponentProvider
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.http.data.base.net.NoAuthTokenException
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class EventWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject lateinit var apiRepository: EventRepository
    @Inject lateinit var exceptionLogger: ExceptionLogger
    @Inject lateinit var sharedPreferences: SharedPreferences

    companion object {
        /**
         * The event name may be null; the work waits for a network connection before it runs.
         */
        fun createOneTimeRequest(eventName: String?, params: Map<String, String>): WorkRequest {
            return OneTimeWorkRequest.Builder(EventWorker::class.java)
                .setInputData(buildInputData(eventName, params))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("EventWorker")
                .build()
        }

        /**
         * Data cannot store a map, so the entries are split into two parallel arrays that share an
         * index: {a=1, b=2} becomes names [a, b] and values [1, 2].
         */
        private fun buildInputData(eventName: String?, params: Map<String, String>): Data {
            val paramNames: MutableList<String> = mutableListOf()
            val paramValues: MutableList<String> = mutableListOf()

            params.entries.forEach {
                paramNames.add(it.key)
                paramValues.add(it.value)
            }

            return workDataOf("EXTRA_EVENT_NAME" to eventName,
                "EXTRA_EVENT_PARAM_NAMES" to paramNames.toTypedArray(),
                "EXTRA_EVENT_PARAM_VALUES" to paramValues.toTypedArray())
        }
    }

    private fun sendNewEvent(eventName: String?, params: Map<String, String>) {
        // The timestamp is in the device's local time with no zone offset and second precision,
        // and it is taken when the worker runs, not when the event was logged.
        val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
        val response = apiRepository.track(eventName, params, timestamp)
        try {
            // A rejected request is only logged; the event is dropped either way.
            if (!response.execute().isSuccessful) {
                exceptionLogger.logException(RuntimeException("New Event $eventName with params: $params could not be sent successfully"))
            }
        } catch (exception: IOException) {
            exceptionLogger.logException(exception, "sendNewEvent")
        } catch (exception: NoAuthTokenException) {
            exceptionLogger.logException(exception, "sendNewEvent IOException")
        }
    }

    override fun doWork(): Result {
        (applicationContext as AnalyticsComponentProvider).analyticsComponent().inject(this)

        val eventName = inputData.getString("EXTRA_EVENT_NAME")
        // Both arrays must be present in the input, or the !! throws; buildInputData always writes
        // them.
        val paramNames = inputData.getStringArray("EXTRA_EVENT_PARAM_NAMES")!!
        val paramValues = inputData.getStringArray("EXTRA_EVENT_PARAM_VALUES")!!

        val map: MutableMap<String, String> = mutableMapOf()
        // Pairs names and values by index, relying on both arrays having the same length as
        // written by buildInputData.
        paramNames.forEachIndexed { i, name ->
            val value = paramValues[i]
            map[name] = value
        }

        sendNewEvent(eventName, map)
        // Success is returned even when sending failed, so WorkManager never retries an event.
        return Result.success()
    }
}
