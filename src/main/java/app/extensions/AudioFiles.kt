/*
 * Derives per-song audio and recording file paths under a base directory and steps a song through
 * its playback states.
 */
package app.extensions

import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import java.io.File

fun SongViewModel.audioFile(baseFile: File) = File(baseFile, "${song.id}.mp3")

fun SongViewModel.recordFile(baseFile: File) = File(baseFile, "${song.id}-record.m4a")

/**
 * Returns a new SongViewModel; PAUSED goes back to PLAYING, so the cycle never returns to
 * UNSELECTED.
 */
fun SongViewModel.nextState() = when(state) {
  SongState.UNSELECTED -> SongViewModel(song, SongState.DOWNLOADING)
  SongState.DOWNLOADING -> SongViewModel(song, SongState.PLAYING)
  SongState.PLAYING -> SongViewModel(song, SongState.PAUSED)
  SongState.PAUSED -> SongViewModel(song, SongState.PLAYING)
}
