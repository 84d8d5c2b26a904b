/*
 * Forwards closet calls to a ClosetRepository: a stream for one closet by id, a stream for the
 * all-likes closet, and a forced refresh by id.
 */
package app.feed2

import com.zenrizo.clean.domain.post.ClosetException
import io.reactivex.Flowable
import result.Result
import userline.data.Closet
import userline.data.ClosetRepository

open class ClosetSource(private val repository: ClosetRepository) {

    open fun allLikesCloset(): Flowable<Result<ClosetException, Closet>> = repository.allLikesCloset()

    open fun closet(closetId: String): Flowable<Result<ClosetException, Closet>> = repository.closet(closetId)

    open fun refreshCloset(closetId: String) = repository.closetForceRefresh(closetId)
}
