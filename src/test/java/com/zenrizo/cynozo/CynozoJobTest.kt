/*
 * Exercises the animated video settings and recording screens: two tests open the settings screen
 * for post 200 directly, and one reaches it from a post's share menu on the main screen. Each test
 * first sets the song.base.url system property to the API endpoint plus the song path, and
 * registers a ShadowMediaPlayer provider that returns empty media info. Adapters are read by
 * creating and binding a holder for each position, so every row is inspected whether or not the
 * RecyclerView has laid it out. tap finds a bound row by its text, clicks it and settles.
 */
package com.zenrizo.cynozo

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiEndpoints
import backendstub.Backend
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingActivity
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsActivity
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsBottomSheet
import com.zenrizo.withRxErrors
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The animated video post of a post, reached from its share menu (ShareNavigator.showCynozoSettings). */
@RunWith(HostRunner::class)
class CynozoJobTest {

    @Test
    fun aTaggedPostOffersEveryAnimationAndPlaysASongFromTheBackend() {
        Session.signIn()
        // The song URL is derived from the API endpoint property with the song path segment
        // appended, and is set before the screen is built.
        System.setProperty("song.base.url", System.getProperty(ApiEndpoints.PROPERTY) + "video_animation_songs")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val intent = CynozoSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), "200", false)
        val screen = Robolectric.buildActivity(CynozoSettingsActivity::class.java, intent).setup().get()
        HostRunner.settle()
        // Post 200 has two tags, so the tag animation is offered beside the four frames.
        val row = screen.findViewById<RecyclerView>(R.id.animations_rv)!!
        val adapter = row.adapter!!
        // Each position is bound into a fresh holder of view type 0, and the name is read from
        // that holder's animation_name view.
        val names = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(row, 0).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.animation_name)!!.text.toString()
        }
        assertEquals(listOf("PEARLY", "ON FIRE", "VINTAGE", "TROPICAL", "MAGNIFY"), names)
        // Exactly one non-empty file lands in the screen's external music directory, the song
        // fetched from the backend.
        val songs = screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.listFiles()!!
        assertEquals(1, songs.size)
        assertTrue(songs[0].length() > 0)
    }

    @Test
    fun theTagAnimationLoadsWhenATaggedProductsDescriptionHasALineBreakAndBackslashes() {
        withRxErrors { errors ->
            Session.signIn()
            System.setProperty("song.base.url", System.getProperty(ApiEndpoints.PROPERTY) + "video_animation_songs")
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
            // Gives product 100 a description that holds a real newline and single backslashes
            // before the screen loads, so the tag texts carry both characters.
            Backend.store().products[100L]!!.description = "Loose fit\nlinen shirt, sizes S\\M\\L"
            val intent = CynozoSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), "200", false)
            val screen = Robolectric.buildActivity(CynozoSettingsActivity::class.java, intent).setup().get()
            HostRunner.settle()
            val row = screen.findViewById<RecyclerView>(R.id.animations_rv)!!
            tap(row, R.id.animation_name, "MAGNIFY")
            // The tag animation (post 200's two tags, the shirt's description among their texts) is
            // the one shown, with no "The video could not be made" dialog.
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            // Rows bound as selected are activated; the filter keeps only their names, so MAGNIFY
            // must be the one selected row after the tap.
            val selected = (0 until row.adapter!!.itemCount).map { row.adapter!!.createViewHolder(row, 0).also { h -> row.adapter!!.bindViewHolder(h, it) }.itemView }
                .filter { it.isActivated }.map { it.findViewById<TextView>(R.id.animation_name)!!.text.toString() }
            assertEquals(listOf("MAGNIFY"), selected)
            // errors is the list withRxErrors passes in, and it must be empty once the animation
            // has loaded.
            assertEquals(emptyList<Throwable>(), errors)
        }
    }

    /** Taps the row of [list] that shows [name] (in its view [text]), as bound by the list's adapter. */
    private fun tap(list: RecyclerView, text: Int, name: String) {
        val adapter = list.adapter!!
        val views = (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
        // single fails the test when no row, or more than one row, shows [name]; the click goes to
        // the row if it has a listener, otherwise to its text view.
        val row = views.single { it.findViewById<TextView>(text)!!.text == name }
        (if (row.hasOnClickListeners()) row else row.findViewById<View>(text)!!).performClick()
        HostRunner.settle()
    }

    @Test
    fun theShareMenuMakesThePostsVideoWithTheChosenAnimationAndSong() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        System.setProperty("song.base.url", System.getProperty(ApiEndpoints.PROPERTY) + "video_animation_songs")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        HostRunner.settle()
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        // alice's post 203 on the Following page: its share menu, then "Special share".
        val list = main.findViewById<ViewGroup>(R.id.viewPager)!!
            .findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
            .findViewById<RecyclerView>(R.id.recyclerView)!!
        // Scrolls to each position and settles so a holder exists, then returns the first item
        // view whose texts contain the cardigan caption; firstNotNullOf throws if no row matches.
        val post = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position); HostRunner.settle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { texts(it).any { t -> t.contains("Thrifted cardigan") } }
        }
        post.findViewById<View>(R.id.share)!!.performClick()
        HostRunner.settle()
        // The share dialog is found by its fragment tag; its special share button starts the
        // settings activity, which is then built from the recorded intent.
        main.supportFragmentManager.findFragmentByTag("share_dialog")!!.requireView()
            .findViewById<View>(R.id.specialShareButton)!!.performClick()
        HostRunner.settle()
        val settings = Robolectric.buildActivity(CynozoSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        HostRunner.settle()
        tap(settings.findViewById(R.id.animations_rv)!!, R.id.animation_name, "MAGNIFY")
        settings.findViewById<View>(R.id.button_select_track)!!.performClick()
        HostRunner.settle()
        val selector = settings.supportFragmentManager.findFragmentByTag("SELECTOR_DIALOG") as CynozoSettingsBottomSheet
        tap(selector.requireView().findViewById(R.id.song_list)!!, R.id.song_name, "Smooth Dance")
        settings.findViewById<View>(R.id.button_generate)!!.performClick()
        HostRunner.settle()

        // The generate button starts the recording screen and passes the chosen animation and song
        // names as extras.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals("MAGNIFY", intent.getStringExtra("animationId"))
        assertEquals("Smooth Dance", intent.getStringExtra("songId"))
        val recording = Robolectric.buildActivity(CynozoRecordingActivity::class.java, intent).setup().get()
        HostRunner.settle()
        // The post's photo under the animation, and the song's recording file beside it.
        assertNotNull(recording.findViewById<ImageView>(R.id.post_image_view)!!.drawable)
        // songPath names the song file handed to the recording screen, and that file must not be
        // empty.
        assertTrue(File(intent.getStringExtra("songPath")!!).length() > 0)
        // MediaMuxer opens the output where the code writes it; the host's MediaCodec has no input
        // surface to draw the frames on (see README), so the recording goes no further.
        assertTrue(File(recording.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "animated_post.mp4").exists())
    }
}
