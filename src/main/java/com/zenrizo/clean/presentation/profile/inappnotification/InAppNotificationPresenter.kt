/*
 * Drives the in-app notifications screen as a single reducer stream. onCreate merges the
 * notification feed and one handler per view event type into functions that each turn the current
 * ViewState into a new StateAndEvents. scan folds these from an initial Loading state, and the
 * subscriber runs each step's optional callback (navigation or follow) on the main scheduler
 * before rendering the state. View events are published and connected only after the merged stream
 * is subscribed, so every ofType branch is listening before the first event flows. All
 * subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.analytics2.NotificationTracker
import app.extensions.isFollowing
import app.notification.DeleteNotificationsUseCase
import app.profiles.FollowHandler
import app.user.settings.UnreadNotificationsUseCase
import notifications.NotificationsFeed
import notifications.NotificationsReadAction

open class InAppNotificationPresenter(
    private val navigator: InAppNotificationOutNavigator,
    private val view: InAppNotificationContract,
    private val getInAppNotificationsUseCase: NotificationsFeed,
    private val unreadNotificationsUseCase: UnreadNotificationsUseCase,
    private val markInAppNotificationsAsReadUseCase: NotificationsReadAction,
    private val deleteNotificationUseCase: DeleteNotificationsUseCase,
    private val followUserUseCase: FollowHandler,
    private val eventSource: EventSource,
    private val eventManager: NotificationTracker,
    private val navigationEventManager: NavigationTracker,
    private val main: io.reactivex.Scheduler,
    private val computation: io.reactivex.Scheduler
) : DefaultLifecycleObserver {
    /**
     * Holds the state stream, the published events connection and every mark-read-then-delete
     * chain started by triggerDeleteAll; once disposed in onDestroy, a CompositeDisposable also
     * disposes anything added later straight away.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Each feed emission becomes a reducer that ignores the previous state and replaces it
     * outright; withLatestFrom pairs it with the newest unread count and drops feed emissions that
     * arrive before the unread stream has emitted anything.
     */
    private fun loadNotifications(): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> {
        return getInAppNotificationsUseCase.getNotifications()
            .doOnNext {
                // When the response's flag is set, a mark-as-read then delete-all chain starts as
                // a side effect, and the same emission still goes on to build the new state.
                if (it.responseState) {
                    triggerDeleteAll()
                }
            }
            .withLatestFrom(unreadNotificationsUseCase.getUnreadNotifications(), { notificationResponse, unreadCount -> notificationResponse to unreadCount })
            .map { result ->
                { _: InAppNotificationContract.ViewState ->
                    val data = result.first.data
                    // A null payload gives Error, an empty list gives Empty, and anything else
                    // gives Data carrying the unread count paired above.
                    when {
                        data != null -> {
                            if (data.data.isEmpty()) {
                                StateAndEvents(InAppNotificationContract.ViewState.Empty())
                            } else {
                                // Notifications grouped by the section of their date, in arrival order
                                val partitionedData =
                                    data.data.groupBy { sectionOf(it.dateTime) }
                                StateAndEvents(
                                    InAppNotificationContract.ViewState.Data(
                                        partitionedData,
                                        unreadNotifications = result.second
                                    )
                                )
                            }
                        }
                        else -> StateAndEvents(InAppNotificationContract.ViewState.Error)
                    }
                }
            }
    }

    /**
     * Back clicks leave the state unchanged and attach goBack as the step's callback, which the
     * subscriber runs on the main scheduler before rendering.
     */
    private fun handleBackNavigation(
        backEvents: io.reactivex.Flowable<InAppNotificationContract.Event.BackClicked>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = backEvents.map {
        {
                state: InAppNotificationContract.ViewState ->
            StateAndEvents(
                state = state,
                event = { navigator.goBack() }
            )
        }
    }

    /**
     * Tracking runs inside the reducer, so it happens during scan on the computation scheduler,
     * while the navigation callback runs later on main; an id of "all" passes true as the last
     * argument, any other id passes false.
     */
    private fun handleClosetSelected(
        closetEvents: io.reactivex.Flowable<InAppNotificationContract.Event.SelectedCloset>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = closetEvents.map { event ->
        { state: InAppNotificationContract.ViewState ->
            eventManager.trackNotificationMainActionOpened(event.messageId)
            StateAndEvents(
                state = state,
                event = { navigator.showCloset(event.id, null, event.id == "all") }
            )
        }
    }

    /**
     * Records a post-stats open with the notification source, then navigates to the post's
     * reactions, passing null and false with the post id.
     */
    private fun handleCommentClicked(
        events: io.reactivex.Flowable<InAppNotificationContract.Event.CommentClicked>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = events.map { event ->
        { state: InAppNotificationContract.ViewState ->
            navigationEventManager.trackPostStatsOpened(
                event.postId,
                NavigationTracker.PostStatsSource.NOTIFICATION
            )
            StateAndEvents(
                state = state,
                event = { navigator.showPostReactions(null, false, event.postId) }
            )
        }
    }

    /**
     * The follow call gets the negation of the notification's current following state, so a
     * notification already marked as following sends false. The ViewState itself is not changed
     * here; any new following state has to arrive through the feed.
     */
    private fun handleFollowClicked(
        notificationEvents: io.reactivex.Flowable<InAppNotificationContract.Event.FollowClicked>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = notificationEvents.map { notificationEvent ->
        { state: InAppNotificationContract.ViewState ->
            eventManager.trackNotificationMainActionOpened(notificationEvent.notification.id)
            StateAndEvents(
                state = state,
                event = {
                    followUserUseCase.follow(
                        notificationEvent.notification.username,
                        !notificationEvent.notification.followingState.isFollowing(),
                        notificationEvent.notification.followingState
                    )
                }
            )
        }
    }

    /**
     * Tracks the main action by message id and opens the post by its id, leaving the state as it
     * was.
     */
    private fun handlePostSelected(
        postEvents: io.reactivex.Flowable<InAppNotificationContract.Event.SelectedPost>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = postEvents.map { event ->
        { state: InAppNotificationContract.ViewState ->
            eventManager.trackNotificationMainActionOpened(event.messageId)
            StateAndEvents(
                state = state,
                event = { navigator.showPost(event.id) }
            )
        }
    }

    /**
     * refresh() is called in doOnNext, before the reducer runs, so the feed can emit again. The
     * reducer only marks the current content as refreshing.
     */
    private fun handleRefresh(
        eventsFlowable: io.reactivex.Flowable<InAppNotificationContract.Event.RefreshRequested>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = eventsFlowable.doOnNext {
        getInAppNotificationsUseCase.refresh()
    }.map {
        {
                oldState: InAppNotificationContract.ViewState ->
            // Keeps the shown content and only flags it, other states stay as they are
            val newState = when (oldState) {
                is InAppNotificationContract.ViewState.Empty -> oldState.copy(true)
                is InAppNotificationContract.ViewState.Data -> oldState.copy(isRefreshing = true)
                else -> oldState
            }
            StateAndEvents(newState)
        }
    }

    /**
     * Retry also asks the feed to refresh, but it replaces any current state, Data included, with
     * Loading until the feed emits again.
     */
    private fun handleRetryEvent(
        eventsFlowable: io.reactivex.Flowable<InAppNotificationContract.Event.Retry>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = eventsFlowable.doOnNext {
        getInAppNotificationsUseCase.refresh()
    }.map {
        {
            _: InAppNotificationContract.ViewState ->
            StateAndEvents(InAppNotificationContract.ViewState.Loading)
        }
    }

    /**
     * Opens the tapped user's profile, always passing the eventSource given to this presenter.
     */
    private fun handleUserSelected(
        events: io.reactivex.Flowable<InAppNotificationContract.Event.SelectedUser>
    ): org.reactivestreams.Publisher<(InAppNotificationContract.ViewState) -> StateAndEvents> = events.map { event ->
        { state: InAppNotificationContract.ViewState ->
            eventManager.trackNotificationProfileOpened(event.messageId)
            StateAndEvents(
                state = state,
                event = { navigator.showUserProfile(event.userName, eventSource) }
            )
        }
    }

    /**
     * Each value from the mark-as-read call is flat-mapped into a delete-all Completable, so the
     * deletion only starts after marking has emitted. A failure is wrapped in a RuntimeException
     * and thrown from the error callback.
     */
    private fun triggerDeleteAll() {
        disposables.add(
            markInAppNotificationsAsReadUseCase.markNotificationsAsRead2()
                .flatMapCompletable {
                    deleteNotificationUseCase.deleteAllNotifications()
                }
                .subscribe({ timber.log.Timber.d("All notifications deleted successfully") }, { throw java.lang.RuntimeException("Cannot delete notifications from database", it) })
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // BUFFER keeps every view event when downstream is slow, and publish shares one upstream
        // subscription among the nine ofType branches.
        val events = view.events.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).publish()

        // scan passes only the state part of the previous StateAndEvents to the next reducer, so
        // each callback fires once and is never carried forward into later steps.
        disposables.add(
            io.reactivex.Flowable.merge(
                listOf(
                    loadNotifications(),
                    handleBackNavigation(events.ofType(InAppNotificationContract.Event.BackClicked::class.java)),
                    handlePostSelected(events.ofType(InAppNotificationContract.Event.SelectedPost::class.java)),
                    handleUserSelected(events.ofType(InAppNotificationContract.Event.SelectedUser::class.java)),
                    handleFollowClicked(events.ofType(InAppNotificationContract.Event.FollowClicked::class.java)),
                    handleClosetSelected(events.ofType(InAppNotificationContract.Event.SelectedCloset::class.java)),
                    handleCommentClicked(events.ofType(InAppNotificationContract.Event.CommentClicked::class.java)),
                    handleRetryEvent(events.ofType(InAppNotificationContract.Event.Retry::class.java)),
                    handleRefresh(events.ofType(InAppNotificationContract.Event.RefreshRequested::class.java))
                )
            )
                .scan(
                    StateAndEvents(
                        state = InAppNotificationContract.ViewState.Loading
                    ),
                    { (state), transformation -> transformation(state) }
                )
                .subscribeOn(computation)
                .observeOn(main)
                .subscribe({
                    val state = it.state
                    // The callback runs before the state it came with is rendered, so navigation
                    // starts before the screen redraws.
                    it.event?.invoke()
                    view.render(state)
                }, {
                    throw  RuntimeException(it)
                })
        )
        // Connecting last ensures all branches of the merged stream are already subscribed;
        // connecting earlier could deliver events that no branch receives.
        disposables.add(events.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Ends the state stream, the events connection and any pending delete chains together.
        disposables.dispose()
    }

    /**
     * Pairs the state to render with an optional one-shot callback that the subscriber runs on the
     * main scheduler.
     */
    private data class StateAndEvents(
        val state: InAppNotificationContract.ViewState,
        val event: (() -> Unit)? = null
    )
}
