package com.zenrizo.cynozo

import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiEndpoints
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/** The animated video post of a post, reached from its share menu (PostNavigator2.showLink). */
@RunWith(HostRunner::class)
class CynozoJobTest {

    @Test
    fun aTaggedPostOffersEveryAnimationAndPlaysASongFromTheBackend() {
        Session.signIn()
        System.setProperty("song.base.url", System.getProperty(ApiEndpoints.PROPERTY) + "video_animation_songs")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val intent = CynozoSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), "200", false)
        val screen = Robolectric.buildActivity(CynozoSettingsActivity::class.java, intent).setup().get()
        HostRunner.settle()
        // Post 200 has two tags, so the tag animation is offered beside the four frames.
        val row = screen.findViewById<RecyclerView>(R.id.animations_rv)!!
        val adapter = row.adapter!!
        val names = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(row, 0).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.animation_name)!!.text.toString()
        }
        assertEquals(listOf("PEARLY", "ON FIRE", "VINTAGE", "TROPICAL", "MAGNIFY"), names)
        val songs = screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.listFiles()!!
        assertEquals(1, songs.size)
        assertTrue(songs[0].length() > 0)
    }
}
