/*
 * Closets are read as streams. A single closet and the likes closet come as Result streams that
 * can carry a ClosetException, and a user's closets come as paged Response streams. The
 * ForceRefresh and closetsUrl calls return nothing of their own.
 */
package userline.data

import app.model.Page
import app.model.Response
import com.zenrizo.clean.domain.post.ClosetException
import io.reactivex.Flowable
import result.Result

interface ClosetRepository {

    fun allLikesCloset(): Flowable<Result<ClosetException, Closet>>

    fun closet(closetId: String): Flowable<Result<ClosetException, Closet>>

    fun closetForceRefresh(closetId: String)

    fun closets(userId: String): Flowable<Response<Page<List<Closet>>, Boolean>>

    fun closetsForceRefresh(userId: String)

    fun closetsUrl(url: String)

    interface ClosetDeleteRepository {
        fun emit(userId: String, closetId: String)
    }

    interface ClosetEditRepository {
        fun emit(closetId: String, closetEdit: ClosetEdit)
    }
}
