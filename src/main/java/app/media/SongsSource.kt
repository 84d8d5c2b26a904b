package app.media

import nm.v_2

/**
 * Source of the full song list; takes no filter arguments.
 */
interface SongsSource {

    fun getSongs(): v_2<List<Song>>

}
