/*
 * Builds PushNotificationDeleter from a real NotificationTracker and DeleteNotificationsUseCase
 * over inline objects. Each of those objects appends its effect to one shared log, so a single
 * list shows the order of deleting, navigating and tracking. A tap must log the message deletion
 * first and the opened event last, with the chosen screen in between. The notification type and
 * the ids that are present decide which screen opens.
 */
package app.push.inject

import app.analytics2.EventLogger
import app.analytics2.NotificationTracker
import app.notification.DeleteNotificationsUseCase
import app.push.PushDatabase
import io.reactivex.Completable
import io.reactivex.Single
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import push.PushNotification

/** A tapped push: its message is deleted, the screen it points to opens, and the open is tracked. */
class PushNotificationDeleterTest {

    private val log = mutableListOf<String>()
    /**
     * getNotifications and createNotification do nothing visible; only the two delete calls write
     * to the log.
     */
    private val database = object : PushDatabase {
        override fun getNotifications() = Single.just(emptyList<PushNotification>())
        override fun createNotification(pushNotification: PushNotification) = Completable.complete()
        override fun deleteNotificationById(messageId: String) = Completable.fromAction { log += "delete $messageId" }
        override fun deleteAllNotifications() = Completable.fromAction { log += "delete all" }
    }
    /**
     * Only the intent-service event is recorded, as its name followed by the data map's string
     * form.
     */
    private val events = object : EventLogger {
        override fun eventWithNameIntentService(name: String, data: Map<String, String>) { log += "$name $data" }
        override fun logTimedEvent(event: EventLogger.EventValues) {}
        override fun flush() {}
        override fun clear() {}
    }
    private val navigator = object : OutNavigator {
        override fun openFeed() { log += "feed" }
        override fun openAccountManager() { log += "account manager" }
        override fun openNotifications() { log += "notifications" }
        override fun closet(closetId: String) { log += "closet $closetId" }
        override fun comment(postId: String) { log += "comments $postId" }
        override fun post(postId: String) { log += "post $postId" }
        override fun profile(userId: String) { log += "profile $userId" }
    }
    private val deleter = PushNotificationDeleter(NotificationTracker(events), navigator, DeleteNotificationsUseCase(database))

    /**
     * Clears the shared log so each call sees only its own entries, checks the outer two entries
     * and returns the navigation entry at index 1.
     */
    private fun tap(userId: String?, postId: String?, closetId: String?, type: NotificationType): String {
        log.clear()
        deleter.onNotificationTapped("m1", userId, postId, closetId, type)
        assertEquals("delete m1", log.first())
        assertEquals("push_notification_opened {message_id=m1}", log.last())
        return log[1]
    }

    @Test
    fun aTapOpensTheScreenItPointsToInOrderOfPriority() {
        // In these cases ACCOUNT_MANAGER wins even with all ids present, and SAVE with a closet id
        // opens the closet. COMMENT with a post id opens comments and LIKE opens the post. FOLLOW
        // with only a user id opens the profile, and TEXT with no ids falls back to the feed.
        assertEquals("account manager", tap("u1", "p1", "c1", NotificationType.ACCOUNT_MANAGER))
        assertEquals("closet c1", tap("u1", "p1", "c1", NotificationType.SAVE))
        assertEquals("comments p1", tap("u1", "p1", null, NotificationType.COMMENT))
        assertEquals("post p1", tap("u1", "p1", null, NotificationType.LIKE))
        assertEquals("profile u1", tap("u1", null, null, NotificationType.FOLLOW))
        assertEquals("feed", tap(null, null, null, NotificationType.TEXT))
    }

    @Test
    fun clearAllDeletesEveryMessageAndOpensTheNotifications() {
        deleter.onClearAllClicked()
        // The order matches a single tap: deletion, then navigation, then the opened event.
        assertEquals(listOf("delete all", "notifications", "push_notification_opened {message_id=}"), log)
    }
}
