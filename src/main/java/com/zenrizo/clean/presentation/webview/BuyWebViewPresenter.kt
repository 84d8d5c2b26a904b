/*
 * Records a purchase web-view session in a local event store. On create it stores a session row,
 * each selected URL is stored against that session, and time spent on the latest URL is added on
 * pause and destroy. Every database task runs on one io worker through serialIo, so tasks run in
 * the order they were submitted. startTime is reset on resume and in onSessionEnd. onDestroy
 * disposes pending work and clears the event logger if the activity is finishing.
 */
package com.zenrizo.clean.presentation.webview

import app.analytics2.EventLogger
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.event.BuyEventDao
import com.zenrizo.clean.data.event.BuySessionEntity
import com.zenrizo.clean.data.event.BuyURLEntity
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Instant
import app.injection.webview.WebViewPresenter
import java.util.Date

open class BuyWebViewPresenter(
    private val factory: EventLogger,
    private val eventDao: BuyEventDao,
    private val exceptionLogger: ExceptionLogger,
    private val io: Scheduler,
    private val sessionId: String,
    private val instant: Instant,
    private val productId: String,
    private val tagId: String?
) : WebViewPresenter {

    /**
     * Epoch milliseconds at which the current timing span began; stays 0 until onResume or
     * onSessionEnd sets it.
     */
    private var startTime: Long = 0
    private val disposables = CompositeDisposable()
    private val ioWorker = io.createWorker().also { disposables.add(it) }
    // Runs tasks one at a time, in submission order, on a single io worker
    private val serialIo: Scheduler = Schedulers.from { command -> ioWorker.schedule(command) }

    override fun onSessionEnd() {
        startTime = Date().time
    }

    override fun onPause(owner: LifecycleOwner) {
        updateLastUrlTime()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A non-empty tagId stores the session with the tag and no product; a null or empty tagId
        // keeps productId and stores tagId as null.
        val sessionEntity = if (tagId.isNullOrEmpty()) {
            BuySessionEntity(
                id = sessionId,
                timestamp = instant,
                productId = productId,
                tagId = null
            )
        } else {
            BuySessionEntity(
                id = sessionId,
                timestamp = instant,
                productId = null,
                tagId = tagId
            )
        }
        val insertSession = Single.just(sessionEntity)
            .subscribeOn(serialIo)
            .subscribe({ eventDao.insertEvent(it) }, SessionErrorRethrower::rethrow)
        disposables.add(insertSession)
        factory.flush()
    }

    override fun onResume(owner: LifecycleOwner) {
        onSessionEnd()
    }

    override fun onTagSelected(url: String) {
        updateLastUrlTime()
        val insert = Single.just(sessionId)
            .subscribeOn(serialIo)
            .subscribe({
                val existingSession = eventDao.findById(it)
                // With no session row for this id, only an exception is logged and the URL is not
                // stored.
                if (existingSession == null) {
                    exceptionLogger.logException(Throwable("THIS SESSION WAS ALREADY SENT"))
                } else {
                    // stored URLs are cut to at most 2000 characters
                    val trimmedUrl = if (url.length > 2000) {
                        url.substring(0, 2000)
                    } else url
                    // New URL rows start at zero permanence time; updateLastUrlTime adds to it
                    // later.
                    eventDao.insertEvent(BuyURLEntity(it, trimmedUrl, 0f))
                }
            }, UrlErrorRethrower::rethrow)
        disposables.add(insert)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        updateLastUrlTime()
        disposables.dispose()
        val activity = owner as Activity
        if (activity.isFinishing) {
            factory.clear()
        }
    }

    // Adds the seconds elapsed since startTime to the session's latest navigation URL
    private fun updateLastUrlTime() {
        // Example: startTime 10000 ms and now 13500 ms gives 3.5 seconds.
        val elapsedSeconds = (Date().time - startTime) / 1000f
        val updateLastUrl = Single.just(sessionId)
            .subscribeOn(serialIo)
            .subscribe({ sessionId ->
                eventDao.findNavigationURLsBySessionId(sessionId)
                    ?.maxByOrNull { it.id }
                    ?.let {
                        eventDao.updateEvent(it.copy(
                            permanenceTime = it.permanenceTime + elapsedSeconds
                        ))
                    }
            }, LastUrlErrorRethrower::rethrow)
        disposables.add(updateLastUrl)
    }

}
