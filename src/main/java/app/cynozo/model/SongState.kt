/*
 * Playback states of a song item; parcels store the constant's name.
 */
package app.cynozo.model

enum class SongState {
    UNSELECTED, DOWNLOADING, PLAYING, PAUSED
}
