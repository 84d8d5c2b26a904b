/*
 * Builds the stream of a user's closet pages, optionally with the all-likes closet in front, and
 * forwards refresh requests to a ClosetRepository. With the AB-test flag off, the repository
 * stream is returned unchanged. With it on, that stream is combined with the all-likes closet and
 * an is-me stream, and the merge happens only when is-me succeeds with true. mergeLikes falls back
 * to the plain closets response when the likes result failed or the closets response is not in a
 * success state.
 */
package app.feed2

import app.model.Page
import app.model.Response
import com.zenrizo.clean.domain.post.ClosetException
import io.reactivex.Flowable
import result.Result
import userline.data.Closet
import userline.data.ClosetRepository

open class ClosetsSource(private val repository: ClosetRepository) {

    open fun closets(
        userId: String,
        isABTestActive: Boolean,
        isMeFlowable: Flowable<Result<Throwable, Boolean>>
    ): Flowable<Response<Page<List<Closet>>, Boolean>> {
        val closets = repository.closets(userId)
        return if (isABTestActive) {
            val allLikesClosetResponse = repository.allLikesCloset()
            // combineLatest emits nothing until all three streams have emitted once. After that, a
            // new value from any of them runs the lambda again, so an update to the closets or to
            // the likes closet rebuilds the merged page.
            Flowable.combineLatest(
                closets,
                allLikesClosetResponse,
                isMeFlowable
            ) { regularClosetsResponse, allLikesClosetResponse, isMe ->
                when (isMe) {
                    is Result.Success ->
                        if (isMe.value) {
                            mergeLikes(allLikesClosetResponse, regularClosetsResponse)
                        } else {
                            regularClosetsResponse
                        }
                    is Result.Failure -> {
                        // A failed is-me lookup is handled like viewing someone else's closets, so
                        // the likes closet is left out.
                        val e = isMe.error
                        regularClosetsResponse
                    }
                }

            }
        } else {
            closets
        }
    }

    open fun refreshClosets(userId: String) {
        repository.closetsForceRefresh(userId)
        // the all-likes closet
        repository.closetForceRefresh("all")
    }

    open fun refreshClosetsByUrl(url: String) {
        repository.closetsUrl(url)
    }

    // Puts the all-likes closet in front of the loaded closets, unless both are empty.
    private fun mergeLikes(
        allLikesClosetResponse: Result<ClosetException, Closet>,
        regularClosetsResponse: Response<Page<List<Closet>>, Boolean>
    ): Response<Page<List<Closet>>, Boolean> = when (allLikesClosetResponse) {
        is Result.Success -> {
            val allLikesCloset = allLikesClosetResponse.value
            // Only a response whose state is true is merged, and that path reads its payload with
            // !!, so it expects a non-null page there.
            if (regularClosetsResponse.responseState) {
                val page = regularClosetsResponse.payload!!
                val regularClosets = page.data
                // Example: an empty likes closet and zero regular closets give an empty page, not
                // a page holding only the empty likes closet. Otherwise likes goes first, so the
                // likes closet plus 3 closets gives 4 entries, with the paging links of the
                // original page.
                val data = if (allLikesCloset.posts.data.isEmpty() && regularClosets.isEmpty())
                    emptyList()
                else
                    listOf(allLikesCloset) + regularClosets
                Response(Page(data, page.next, page.previous), true)
            } else {
                regularClosetsResponse
            }
        }
        is Result.Failure -> {
            val e = allLikesClosetResponse.error
            regularClosetsResponse
        }
    }

}
