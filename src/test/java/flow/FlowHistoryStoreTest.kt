/*
 * Checks FlowHistoryStore, which keeps a Flow history per tab id, in an activity whose dispatcher
 * completes each traversal at once. setup(from, to, default) keeps the shown stack under the tab
 * being left and shows the stack kept for the tab being entered. It calls the default only when no
 * stack is kept. saveState and restoreState carry the kept stacks into a new store over the same
 * activity. switchHistory shows the given history for the entered tab in place of the one kept for
 * it.
 */
package flow

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.ui.factory.ParcelableKeyConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's tabs: each tab keeps its own screen stack while another tab is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowHistoryStoreTest {

    /** Installs Flow as MainActivity does, with a dispatcher that only completes each traversal. */
    class TabsActivity : Activity() {
        lateinit var store: FlowHistoryStore

        /**
         * Flow wraps the base context before super gets it, so the activity's context is the one
         * install returned, which Flow.get(activity) reads.
         */
        override fun attachBaseContext(newBase: Context) {
            val parceler = ParcelableKeyConverter()
            val context = Flow.configure(newBase, this)
                .keyParceler(parceler)
                .defaultKey(HOME)
                .dispatcher(KeyDispatcher.configure(this, KeyChanger { _, _, _, _, callback -> callback.onTraversalCompleted() }).build())
                .install()
            super.attachBaseContext(context)
            @Suppress("DEPRECATION")
            store = FlowHistoryStore(fragmentManager, context, parceler)
        }
    }

    /**
     * Idling the main looper first runs the traversals that set or setup queued. Keys then come
     * out top first, so [POST, HOME] means POST shown over the default HOME.
     */
    private fun keys(activity: Activity): List<Any> {
        shadowOf(Looper.getMainLooper()).idle()
        val history = Flow.get(activity).history
        return (0 until history.size()).map { history.peek<Any>(it) }
    }

    @Test
    fun aTabGetsBackItsStackAndARefreshStartsItAnew() {
        val activity = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        Flow.get(activity).set(POST)
        assertEquals(listOf(POST, HOME), keys(activity))

        // Profile has no kept stack yet, so the lambda's single PROFILE is shown.
        activity.store.setup(HOME_TAB, PROFILE_TAB) { History.single(PROFILE) }
        assertEquals(listOf(PROFILE), keys(activity))
        activity.store.setup(PROFILE_TAB, HOME_TAB) { History.single(HOME) }
        // Home comes back with the POST pushed before it was left.
        assertEquals(listOf(POST, HOME), keys(activity))

        // Saved stacks outlive the activity's state being saved and restored.
        val state = Bundle().also { activity.store.saveState(it) }
        @Suppress("DEPRECATION")
        val restored = FlowHistoryStore(activity.fragmentManager, activity, ParcelableKeyConverter())
        restored.restoreState(state)
        // The lambda's HOME goes unused: profile's stack, kept when profile was left earlier, came
        // through the Bundle.
        restored.setup(HOME_TAB, PROFILE_TAB) { History.single(HOME) }
        assertEquals(listOf(PROFILE), keys(activity))

        // Home refreshed from the profile tab: home's saved stack is dropped for the given one.
        restored.switchHistory(PROFILE_TAB, HOME_TAB, History.single(HOME))
        assertEquals(listOf(HOME), keys(activity))
        restored.setup(HOME_TAB, PROFILE_TAB) { History.single(HOME) }
        // Profile's kept stack outlives home being refreshed.
        assertEquals(listOf(PROFILE), keys(activity))
    }

    companion object {
        private const val HOME_TAB = 1
        private const val PROFILE_TAB = 2
        private val HOME = ComponentName("tabs", "home")
        private val POST = ComponentName("tabs", "post")
        private val PROFILE = ComponentName("tabs", "profile")
    }
}
