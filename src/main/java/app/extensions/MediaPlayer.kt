/*
 * MediaPlayer helpers for muting and for looping playback of a file.
 */
package app.extensions

import android.media.MediaPlayer

fun MediaPlayer.mute() = setVolume(0f, 0f)
fun MediaPlayer.unmute() = setVolume(1f, 1f)
fun MediaPlayer.startLoopingAudio(path: String) {
  // reset returns the player to idle, so setDataSource is allowed on a reused player.
  reset()
  setDataSource(path)
  setOnPreparedListener { start() }
  prepareAsync()
  isLooping = true
}
