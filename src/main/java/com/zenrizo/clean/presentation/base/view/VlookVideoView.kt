/*
 * A VideoView that registers itself as its own prepared, completion and error listener, keeps the
 * MediaPlayer handed to it once playback is prepared, and maps volume levels from 0 to 100 onto a
 * logarithmic gain. A volume asked for before preparation is stored and applied in onPrepared, and
 * pause is ignored until a player has been captured.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView
import kotlin.math.ln

class VlookVideoView(context: Context, attrs: AttributeSet) : VideoView(context, attrs),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private var mediaPlayer: MediaPlayer? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    /**
     * Raw level waiting for the player; -1 means none is pending, so 0 (mute) still counts as a
     * real request.
     */
    private var pendingVolume = -1
    //<editor-fold desc="Listeners">
    private val initListeners = {
        setOnPreparedListener(this)
        setOnCompletionListener(this)
        setOnErrorListener(this)
    }
    //</editor-fold>

    init {
        // Runs after the fields above are initialised, because the setOnCompletionListener
        // override writes completionListener.
        initListeners()
    }

    override fun setOnCompletionListener(l: MediaPlayer.OnCompletionListener) {
        completionListener = l
        super.setOnCompletionListener(l)
    }

    // Logarithmic volume curve; the value is kept until the player is prepared
    private fun setVolume(v: Int) {
        // Gain is 1 - ln(100 - v) / ln(100): v = 0 gives 1 - 1 = 0 (silent), v = 50 gives about
        // 0.15, and v = 100 skips the logarithm of zero and gives full gain 1.
        val volume = (1 - ((if (100 - v > 0) ln((100 - v).toDouble()) else 0.0) / ln(
            100.0
        ))).toFloat()
        // Before preparation the raw level is stored rather than the gain, so onPrepared
        // recomputes it through this same method.
        if (mediaPlayer == null) pendingVolume = v else mediaPlayer!!.setVolume(volume, volume)
    }

    fun mute() {
        setVolume(0)
    }

    fun unmute() {
        setVolume(100)
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {}

    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        this.mediaPlayer = mediaPlayer
        // Replays a level that mute or unmute requested before the player existed.
        if (pendingVolume > -1) {
            setVolume(pendingVolume)
        }
    }

    override fun pause() {
        if (mediaPlayer != null) {
            super.pause()
        }
    }
}
