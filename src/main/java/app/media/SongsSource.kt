package app.media

import io.reactivex.Single as v_2

/**
 * Source of the full song list; takes no filter arguments.
 */
interface SongsSource {

    fun getSongs(): v_2<List<Song>>

}
