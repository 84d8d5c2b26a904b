package com.b21.feature.accountmanagermessages

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backendstub.Held
import com.zenrizo.HostRunner
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.feed.FeedView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account manager's unseen message shows on the home feed (WhatsApp installed) and is then marked seen. */
@RunWith(HostRunner::class)
class AccountManagerMessagesJobTest {

    /**
     * Depth-first collection of TextView texts; a TextView is not searched further, and a view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun theHomeFeedShowsTheUnseenMessageAndMarksItSeen() {
        val app = RuntimeEnvironment.getApplication()
        // Installed before the activity is built, so the package manager already reports the
        // package when the feed starts.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        // Searches both the activity's fragments and one level of child fragments; first throws if
        // there is no dialog tagged new_message.
        val dialog = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().first { it.tag == "new_message" }
        val shown = texts(dialog.requireView())
        // The quote marks are part of the expected text; the whole list is the failure message.
        assertTrue(shown.toString(), shown.contains("\"Your May payout can be requested now.\""))
        assertTrue(Held.messages("alice").all { it.seen })
    }

    @Test
    fun messagesAskedForWithTheOtherSeenFilterAreFetchedWithThatFilter() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        // Local recursive search that returns the first FeedView in depth-first order, or null.
        fun feed(view: View): FeedView? =
            if (view is FeedView) view
            else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { feed(view.getChildAt(it)) }
            else null
        val useCase = feed(main.window.decorView)!!.presenter.getMessagesUseCase
        // The home feed asked for the unseen messages and marked them seen; all of alice's messages are asked for now.
        val all = useCase.getMessages(true).blockingFirst().orNull()!!
        // single() also requires exactly one message to come back.
        assertTrue(all.toString(), all.single().isSeen)
    }
}
