/*
 * Pairs a domain Song with its current SongState for display.
 */
package app.cynozo.model

import app.media.Song

data class SongViewModel(val song: Song, val state: SongState)
