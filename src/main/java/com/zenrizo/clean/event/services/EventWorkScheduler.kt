package com.zenrizo.clean.event.services

import android.content.Context
import app.analytics2.EventLogger
import app.analytics3.toEventEntity
import com.zenrizo.clean.data.event.EventDao
import androidx.work.WorkManager as u_2
import org.threeten.bp.Instant as d_2

class EventWorkScheduler(private val context: Context, private val eventDao: EventDao): EventLogger {

    /**
     * Each event becomes its own one-time EventWorker request.
     */
    override fun eventWithNameIntentService(eventName: String, params: Map<String, String>) {
        u_2.getInstance(context).enqueue(EventWorker.createOneTimeRequest(eventName, params))
    }

    override fun logTimedEvent(event: EventLogger.EventValues) {
        eventDao.insertEvent(event.toEventEntity())
        // Uses the same name string that ViewEventsWorker.createPeriodicRequest passes.
        u_2.getInstance(context).cancelAllWorkByTag("ViewEventsWorker")
        u_2.getInstance(context).enqueue(ViewEventsWorker.createPeriodicRequest())
    }

    override fun clear() {
        u_2.getInstance(context).cancelAllWorkByTag("CheckWebSessionsWorker")
        // The one-time check uses d_2.R() as its cutoff, while the periodic request in flush uses
        // d_2.R().x(1, HOURS).
        u_2.getInstance(context).enqueue(CheckWebSessionsWorker.createOneTimeRequest(d_2.now()))
    }

    override fun flush() {
        u_2.getInstance(context).cancelAllWorkByTag("CheckWebSessionsWorker")
        u_2.getInstance(context).enqueue(CheckWebSessionsWorker.createPeriodicRequest())
    }
}
