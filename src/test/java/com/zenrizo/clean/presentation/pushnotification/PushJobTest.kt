package com.zenrizo.clean.presentation.pushnotification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.network.ApiEndpoints
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.iid.FirebaseInstanceId
import com.zenrizo.HostRunner
import com.zenrizo.Session
import com.zenrizo.withRxErrors
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push arrives through the FCM service, shows a notification, and its tap opens the post; a
 * sign-in registers the device's push token.
 */
@RunWith(HostRunner::class)
class PushJobTest {

    @Test
    fun likePushShowsNotificationAndTapOpensPost() {
        val app = RuntimeEnvironment.getApplication()
        val manager = pushLike("post-200.png")

        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("bruno liked your post", shadowOf(shown).contentText)

        shown.contentIntent.send()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(
            listOf(UserlinesView2.PostKey("200")),
            next.getParcelableArrayListExtra<UserlinesView2.PostKey>("com.zenrizo.EXTRA_SCREEN_KEYS")
        )
    }

    /**
     * Swiping the notification away dismisses it: no screen opens. The package's clock is Robolectric's,
     * which stands still, so the open and delete intents are made in the same millisecond.
     */
    @Test
    @Config(instrumentedPackages = ["com.zenrizo.clean.presentation.pushnotification"])
    fun dismissingALikePushOpensNoScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(pushLike("post-200.png")).allNotifications.single().deleteIntent.send()
        HostRunner.settle()
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** The stand-in answers 404 for the image: the push is still shown, without its picture. */
    @Test
    fun likePushWhoseImageFailsToLoadIsStillShown() {
        val manager = pushLike("missing.gif")

        assertEquals(listOf("bruno liked your post"), shadowOf(manager).allNotifications.map { shadowOf(it).contentText })
    }

    @Test
    fun signingInRegistersThisDevicesPushToken() {
        Session.signIn()
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        settle { backendstub.Backend.store().deviceTokens.containsKey(token) }
        assertEquals(1L, backendstub.Backend.store().deviceTokens[token])
    }

    /** A push has the app fetch the user's preferences again: with the backend out of reach, the main screen stays up. */
    @Test
    fun pushWhileTheBackendIsOutOfReachLeavesTheMainScreenUp() {
        withRxErrors { errors ->
            val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
            HostRunner.settle()
            backendstub.Backend.stop()
            pushLike("post-200.png")
            HostRunner.settle()
            assertEquals(listOf<Throwable>(), errors)
            assertFalse(main.isFinishing)
        }
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Hands bruno's like of post 200, with the given post image, to the FCM service and waits for a notification. */
    private fun pushLike(image: String): NotificationManager {
        val app = RuntimeEnvironment.getApplication()
        val base = System.getProperty(ApiEndpoints.PROPERTY)
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("type", "LikeNotification")
            .putExtra("message_id", "m-1")
            .putExtra("message", "bruno liked your post")
            .putExtra("post", """{"id":"200","image":{"small":"${base}media/$image"}}""")
        Robolectric.buildService(MyFcmListenerService::class.java, message).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        settle { shadowOf(manager).allNotifications.isNotEmpty() }
        return manager
    }
}
