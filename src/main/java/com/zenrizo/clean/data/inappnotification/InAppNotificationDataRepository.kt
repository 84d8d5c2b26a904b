/*
 * Serves in-app notifications as a cached, refreshable stream and marks them as read.
 * notifications() wraps the API call so that failures are logged and become a failed Response. It
 * passes that call, a refresh flowable, the page seed flowable and a flowable of follow-state
 * updaters to the page list factory. The cache holds the result under one fixed key, re-runs the
 * call through the refresh relay and gets a new ten-minute timer for each expiration.
 * forceRefresh, incoming notifications and cache refreshes all feed the same relay path, so each
 * one causes a new API call.
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.base.ObservablePageListFactory
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import app.model.Page
import app.model.Response
import app.notification2.InAppNotification
import app.notification2.NotificationRepository
import org.threeten.bp.temporal.ChronoUnit
import app.profiles.FollowingState

private const val KEY_INAPPNOTIFICATIONS = "INAPPNOTIFICATIONS"

internal class InAppNotificationDataRepository(
    private val inAppNotificationApiRepository: InAppNotificationApiRepository,
    private val notificationsCache: Cache<String, Response<Page<List<InAppNotification>>, Boolean>>,
    private val followEmitter: Observable<Pair<String, Boolean>>,
    private val pagesNotifications: PagesSeed<Page<List<InAppNotification>>, Boolean>,
    private val notificationsObservableFactory: ObservablePageListFactory<InAppNotification, Boolean>,
    private val onNotificationReceived: Observable<*>,
    private val onNotificationsRead: Consumer<Unit>,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory
) : NotificationRepository {

    /**
     * Both forceRefresh and the cache's refresh callback push into this relay; it is merged with
     * onNotificationReceived, so any of the three re-runs the API call.
     */
    private val refreshNotifications = PublishRelay.create<Any>()

    /**
     * Each invocation creates a new ten-minute timer rather than sharing one.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, ChronoUnit.MINUTES) }

    override fun markNotificationsAsRead(): Single<Response<Unit, Boolean>> {
        return inAppNotificationApiRepository.markAsRead()
                .doOnSuccess { if (it.responseState) onNotificationsRead.accept(Unit) }
    }

    override fun notifications(): Flowable<Response<Page<List<InAppNotification>>, Boolean>> {
        val apiCall: Single<Response<Page<List<InAppNotification>>, Boolean>> =
                inAppNotificationApiRepository.notifications().onErrorReturn {
                    // The error is logged and replaced by Response(null, false), so a network
                    // failure emits a failed response instead of ending the stream.
                    exceptionLogger.logException(RuntimeException(it))
                    Response(null, false)
                }

        // Each follow change becomes an updater that sets the following state of the matching follow notifications
        val followUpdates = followEmitter.map { response ->
            { previousResponse: Response<Page<List<InAppNotification>>, Boolean> ->
                val mappedList = previousResponse.payload?.data.orEmpty().map { notification ->
                    if (notification is InAppNotification.FollowNotification &&
                            notification.username contentEquals response.first
                    ) {
                        notification.copy(
                                followingState = if (response.second) FollowingState.FOLLOWING
                                else FollowingState.NOTFOLLOWING
                        )
                    } else notification
                }
                // The rebuilt Page keeps the mapped list and the previous responseState but passes
                // null as Page's other two arguments.
                Response(
                        Page(mappedList, null, null),
                        previousResponse.responseState
                )
            }
        }

        return notificationsCache.cache(
                KEY_INAPPNOTIFICATIONS,
                {
                    notificationsObservableFactory.generateObservable(
                            apiCall,
                            Observable.merge(refreshNotifications, onNotificationReceived)
                                    .toFlowable(BackpressureStrategy.LATEST)
                                    .switchMap { apiCall.toFlowable() },
                            pagesNotifications.flowable,
                            followUpdates.toFlowable(BackpressureStrategy.BUFFER)
                    )
                },
                { refreshNotifications.accept(KEY_INAPPNOTIFICATIONS) },
                { expirationDefault() }
        )
    }

    override fun forceRefresh() {
        refreshNotifications.accept(KEY_INAPPNOTIFICATIONS)
    }
}
