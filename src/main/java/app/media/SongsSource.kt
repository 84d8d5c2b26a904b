/*
 * Supplies the list of Song records as a Single.
 */
package app.media

import io.reactivex.Single

interface SongsSource {

    fun getSongs(): Single<List<Song>>

}
