/*
 * Background job that reports stored view events in batches through the injected EventLogger and
 * then removes them. Each view type is read from the database, split into chunks, turned into one
 * analytics event per chunk, and deleted. The seven types are reported in a fixed order and each
 * uses its own count key, id prefix and event name.
 */
package com.zenrizo.clean.event.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.analytics2.EventLogger
import posts.PostSourceType
import com.zenrizo.clean.AnalyticsComponentProvider
import com.zenrizo.clean.data.base.database.EventTypeMapper
import com.zenrizo.clean.data.event.EventDao
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ViewEventsWorker(
    context: Context,
    workerParams: WorkerParameters
): Worker(context, workerParams) {

    @Inject
    lateinit var eventDao: EventDao

    @Inject
    lateinit var factory: EventLogger

    private val eventTypeMapper = EventTypeMapper()

    companion object {
        fun createPeriodicRequest(): OneTimeWorkRequest {
            // No network constraint is set: this work only hands events to the logger, which can
            // queue its own network work.
            return OneTimeWorkRequest.Builder(ViewEventsWorker::class.java)
                .setInitialDelay(30, TimeUnit.SECONDS)
                .addTag("ViewEventsWorker")
                .build()
        }
    }

    private fun reportViewsOfType(type: String, countKey: String, idPrefix: String, eventName: String) {
        // Views are sent in groups of at most 50: 120 views become three events with counts 50, 50
        // and 20, and the id keys restart at prefix0 in each group.
        eventDao.findAllOfType(type).chunked(50).forEach {
            val params = mutableMapOf(countKey to it.size.toString())
            it.forEachIndexed { index, eventEntity ->
                params[idPrefix + index] = eventEntity.productId
            }
            // The logger only receives the event here; whether and when it reaches the server
            // depends on the injected EventLogger.
            factory.eventWithNameIntentService(eventName, params)
        }
        // All events of this type are deleted once their batches have been handed to the logger.
        eventDao.deleteAllEventsOfType(type)
    }

    override fun doWork(): Result {
        (applicationContext as AnalyticsComponentProvider).analyticsComponent().inject(this)
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.CATALOGUE), "number_products", "prod_id", "catalogue_views")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.FEED), "number_posts", "post_id", "feed")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.DISCOVER), "number_posts", "post_id", "discover_posts_list")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.CATEGORY), "number_categories", "category_id", "filter_scroll_category_viewed")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.BRAND), "number_brands", "brand_id", "filter_scroll_brand_viewed")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.FEED_FOLLOWING), "number_posts", "post_id", "following")
        reportViewsOfType(eventTypeMapper.toString(PostSourceType.FEED_FORYOU), "number_posts", "post_id", "for_you")
        // Always reports success, so a failure inside a single run is never retried by
        // WorkManager.
        return Result.success()
    }
}
