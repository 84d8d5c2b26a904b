/*
 * Drives InAppNotificationPresenter with synchronous fakes: a repository object, proxies built by
 * only, and trampoline schedulers. Each fake appends to the shared log, so the assertions check
 * both which side effects ran and their order. States the view renders are collected in states,
 * and user events are pushed through the events subject that the view exposes. JUnit builds a
 * fresh instance for each test, so log, states and the presenter start empty every time.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventLogger
import app.analytics2.EventSource
import app.analytics2.FollowEventLogger
import app.analytics2.NavigationTracker
import app.analytics2.NotificationTracker
import app.model.Page
import app.model.Response
import app.notification.DeleteNotificationsUseCase
import app.notification2.InAppNotification
import app.notification2.NotificationRepository
import app.profiles.FollowHandler
import app.push.PushDatabase
import app.user.settings.UnreadNotificationsUseCase
import app.user.settings.UserRepository
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationAdapter.NotificationSection
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationContract.Event
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationContract.ViewState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import notifications.NotificationsFeed
import notifications.NotificationsReadAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import java.lang.reflect.Proxy

/** The notification center: notifications grouped by day with the unread count, refresh and retry. */
class InAppNotificationPresenterTest {

    /**
     * Shared side-effect journal: the repository, the push database and the first proxy passed to
     * the presenter all append here.
     */
    private val log = mutableListOf<String>()
    private val states = mutableListOf<ViewState>()
    private val events = PublishSubject.create<Event>()

    /**
     * Answers every interface call by method name; null answers suit only methods whose results
     * the presenter ignores.
     */
    private inline fun <reified T> only(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * Timestamped now, so it should fall in the TODAY section.
     */
    private val today = InAppNotification.TextNotification("n1", "Welcome", Instant.now())
    /**
     * Thirty days back, so it should fall in the OLDER section.
     */
    private val older = InAppNotification.TextNotification("n2", "Old news", Instant.now().minus(30, ChronoUnit.DAYS))
    private val repository = object : NotificationRepository {
        override fun notifications() = Flowable.just(Response(Page(listOf<InAppNotification>(today, older), null, null), true))
        override fun forceRefresh() { log += "refresh" }
        // The "read" entry is logged only when the Single is subscribed, which shows that the
        // presenter actually ran the read action.
        override fun markNotificationsAsRead() = Single.just(Response(Unit, true)).doOnSuccess { log += "read" }
    }
    /**
     * Logs "deleted" only if the returned Completable is subscribed; every other PushDatabase call
     * returns null.
     */
    private val pushDatabase = only<PushDatabase> { name, _ ->
        if (name == "deleteAllNotifications") Completable.fromAction { log += "deleted" } else null
    }
    /**
     * Unread count of 1, which the Data state is expected to carry.
     */
    private val me = only<UserRepository> { name, _ -> if (name == "unreadNotifications") Flowable.just(1) else null }
    private val view = object : InAppNotificationContract {
        override val events: Observable<Event> = this@InAppNotificationPresenterTest.events
        override fun render(state: ViewState) { states += state }
    }
    private val eventLogger = only<EventLogger> { _, _ -> null }
    /**
     * The first argument records each call as the method name plus its argument list; the last
     * test expects a "showUserProfile" entry from it.
     */
    private val presenter = InAppNotificationPresenter(
        only { name, args -> log += "$name ${args?.toList()}"; null },
        view,
        NotificationsFeed(repository),
        UnreadNotificationsUseCase(me),
        NotificationsReadAction(repository),
        DeleteNotificationsUseCase(pushDatabase),
        FollowHandler(only { _, _ -> null }, FollowEventLogger(eventLogger, EventSource.NotificationCenter)),
        EventSource.NotificationCenter,
        NotificationTracker(eventLogger),
        NavigationTracker(eventLogger, only { _, _ -> null }, ""),
        Schedulers.trampoline(),
        Schedulers.trampoline())

    @Test
    fun groupsTheNotificationsByDayWithTheUnreadCountAndClearsTheStoredPushes() {
        // With trampoline schedulers, every stream finishes before onCreate returns.
        presenter.onCreate(only<LifecycleOwner> { _, _ -> null })

        val sections = mapOf(NotificationSection.TODAY to listOf<InAppNotification>(today), NotificationSection.OLDER to listOf<InAppNotification>(older))
        assertEquals(ViewState.Data(sections, unreadNotifications = 1), states.last())
        // Marking read must come before deleting the stored pushes, and forceRefresh must not run
        // during creation.
        assertEquals(listOf("read", "deleted"), log)
    }

    @Test
    fun refreshKeepsTheListWhileReloadingAndRetryGoesBackToLoading() {
        presenter.onCreate(only<LifecycleOwner> { _, _ -> null })

        // A refresh keeps the Data state and only sets isRefreshing, so the list stays visible.
        events.onNext(Event.RefreshRequested)
        assertEquals(true, (states.last() as ViewState.Data).isRefreshing)
        events.onNext(Event.Retry)
        assertEquals(ViewState.Loading, states.last())
        // One refresh comes from RefreshRequested and one from Retry; onCreate adds none.
        assertEquals(2, log.count { it == "refresh" })

        // Selecting a user should forward the username and the event source to the recorded
        // navigation call.
        events.onNext(Event.SelectedUser("ana", "n1"))
        assertEquals("showUserProfile [ana, NotificationCenter]", log.last())
    }
}
