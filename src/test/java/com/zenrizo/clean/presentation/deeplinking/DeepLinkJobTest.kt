/*
 * Checks how view links are routed. The package manager resolves each link and must pick
 * LinkDispatcherActivity, which is then created with the link, and every activity it starts is
 * collected. For the main screen, the parcelable list under the screen-keys extra shows which
 * screen key the link became.
 */
package com.zenrizo.clean.presentation.deeplinking

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import com.zenrizo.clean.presentation.profile.user.profile.ProfileKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link the manifest hands to LinkDispatcherActivity opens the screen it names. */
@RunWith(HostRunner::class)
class DeepLinkJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun linksOpenTheirScreens() {
        // single() fails unless the link starts exactly one activity.
        assertEquals(listOf(UserlinesView2.PostKey("200")), keys(open("shopapp://open?p=200").single()))
        assertEquals(listOf(ProfileKey("alice")), keys(open("https://www.shop.example/alice").single()))
        // The product opens over the main screen, as one task.
        assertEquals(
            setOf(MainActivity::class.java.name, TagDetailActivity::class.java.name),
            open("https://shop.example/i/100/").map { it.component!!.className }.toSet()
        )
    }

    @Test
    fun aLinkToAnUnknownScreenOpensTheMainScreen() {
        // An unrecognised screen value still starts the main screen and nothing else.
        assertEquals(listOf(MainActivity::class.java.name), open("shopapp://open?screen=unknown").map { it.component!!.className })
    }

    /** Starts what the platform picks for the link and returns the Activities that it starts. */
    private fun open(link: String): List<Intent> {
        // setPackage limits resolution to this app, so only its own intent filters are queried.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // single() fails when no activity in the app, or more than one, accepts the link.
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name
        assertEquals(LinkDispatcherActivity::class.java.name, target)
        // Only create is run, not setup, so the dispatcher's onCreate alone decides what is
        // started. Idling the main looper then runs anything it posted.
        Robolectric.buildActivity(LinkDispatcherActivity::class.java, view).create()
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    private fun keys(intent: Intent): List<Parcelable>? {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Null when the intent carries no such extra, which makes the equality checks fail.
        return intent.getParcelableArrayListExtra("com.zenrizo.EXTRA_SCREEN_KEYS")
    }
}
