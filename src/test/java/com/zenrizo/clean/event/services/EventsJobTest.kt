/*
 * Signs in through Session, then polls Backend's event store until login_completed shows up or the
 * wait runs out. It finally checks that all three login events arrived.
 */
package com.zenrizo.clean.event.services

import android.os.Looper
import com.zenrizo.HostRunner
import com.zenrizo.Session
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The app's analytics events go out through EventWorker to the event log. */
@RunWith(HostRunner::class)
class EventsJobTest {

    @Test
    fun signInEventsReachTheEventLog() {
        Session.signIn()
        val names = {
            Regex("\"name\":\"(\\w+)\"").findAll(backendstub.Backend.store().events.toString()).map { it.groupValues[1] }.toSet()
        }
        // The loop runs at most 100 rounds of idling the main looper and sleeping 50 ms, about
        // five seconds in all; the assertion runs either way.
        for (i in 0 until 100) {
            if ("login_completed" in names()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(names().toString(), names().containsAll(listOf("login_started", "login_email_started", "login_completed")))
    }
}
