/*
 * Implements EventLogger on top of WorkManager, turning each logging call into queued background
 * work instead of sending anything directly. Named events go to EventWorker, timed view events are
 * saved in the database for ViewEventsWorker to batch later, and clear and flush schedule
 * CheckWebSessionsWorker. The cancel-then-enqueue pattern keeps at most one pending job of each
 * tagged kind.
 */
package com.zenrizo.clean.event.services

import android.content.Context
import app.analytics2.EventLogger
import app.analytics3.toEventEntity
import com.zenrizo.clean.data.event.EventDao
import androidx.work.WorkManager
import org.threeten.bp.Instant

class EventWorkScheduler(private val context: Context, private val eventDao: EventDao): EventLogger {

    override fun eventWithNameIntentService(eventName: String, params: Map<String, String>) {
        // Each call enqueues its own untagged request, so events are not merged or deduplicated.
        WorkManager.getInstance(context).enqueue(EventWorker.createOneTimeRequest(eventName, params))
    }

    override fun logTimedEvent(event: EventLogger.EventValues) {
        eventDao.insertEvent(event.toEventEntity())
        // Cancelling before enqueueing restarts the 30-second delay on every new view, so a burst
        // of views is reported once, 30 seconds after the last one.
        WorkManager.getInstance(context).cancelAllWorkByTag("ViewEventsWorker")
        WorkManager.getInstance(context).enqueue(ViewEventsWorker.createPeriodicRequest())
    }

    override fun clear() {
        WorkManager.getInstance(context).cancelAllWorkByTag("CheckWebSessionsWorker")
        // The one-time check uses Instant.now() as its cutoff, while the periodic request in flush
        // uses Instant.now().minus(1, HOURS).
        WorkManager.getInstance(context).enqueue(CheckWebSessionsWorker.createOneTimeRequest(Instant.now()))
    }

    override fun flush() {
        // This replaces any pending session check, including one queued by clear, with a fresh
        // check delayed by one hour.
        WorkManager.getInstance(context).cancelAllWorkByTag("CheckWebSessionsWorker")
        WorkManager.getInstance(context).enqueue(CheckWebSessionsWorker.createPeriodicRequest())
    }
}
