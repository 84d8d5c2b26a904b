/*
 * Wraps one MediaPlayer in a create, start or resume, pause, stopAndRelease cycle. Call create
 * first, because start, resume and pause throw RuntimeException when there is no player. prepare
 * and play only mute and unmute, so audio can loop silently and become audible later.
 */
package app.cynozo.recording

import android.media.MediaPlayer
import app.extensions.mute
import app.extensions.startLoopingAudio
import app.extensions.unmute
import java.io.File

open class MusicPlayer {

    private var player: MediaPlayer? = null
    // whether the audio file has already been set up on the player
    private var playing: Boolean = false

    open fun create() {
        player = MediaPlayer()
    }

    open fun prepare() {
        player?.mute()
    }

    open fun pause() {
        val activePlayer = player ?: throw RuntimeException("MediaPlayer cannot be null when pausing music")
        activePlayer.pause()
    }

    open fun stopAndRelease() {
        player?.stop()
        player?.release()
        player = null
        playing = false
    }

    open fun resume(audioFile: File) {
        val activePlayer = player ?: throw RuntimeException("MediaPlayer cannot be null when resuming music")
        // The first resume after create or stopAndRelease loads and loops the file. Later resumes
        // continue from where pause stopped.
        if (playing) {
            activePlayer.start()
        } else {
            activePlayer.startLoopingAudio(audioFile.absolutePath)
            playing = true
        }
    }

    open fun start(audioFile: File) {
        val activePlayer = player ?: throw RuntimeException("MediaPlayer cannot be null when starting music")
        activePlayer.startLoopingAudio(audioFile.absolutePath)
        playing = true
    }

    open fun play() {
        player?.unmute()
    }

}
