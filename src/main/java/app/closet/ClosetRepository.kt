/*
 * Declares the closet data contract: two Flowable streams of paged SavedCloset lists, Single calls
 * that tag or untag a post in a closet or create a closet, and a forceRefresh call keyed by post
 * id.
 */
package app.closet

import app.model.Page
import app.model.Response
import result.Result
import io.reactivex.Flowable
import io.reactivex.Single

interface ClosetRepository {

    fun getSuggestedClosets(): Flowable<Response<Page<List<SavedCloset>>, Boolean>>

    fun getSavedClosetsForTag(tag: String): Flowable<Response<Page<List<SavedCloset>>, Boolean>>

    /**
     * Unlike removeClosetsTag, this returns a Result typed over Throwable and Unit instead of a
     * Response.
     */
    fun addClosetsTag(
        userId: String,
        postId: String,
        tagId: String,
        closetId: String
    ): Single<Result<Throwable, Unit>>

    fun removeClosetsTag(
        userId: String,
        postId: String,
        tagId: String,
        closetId: String
    ): Single<Response<Unit, Boolean>>

    fun createCloset(
        userId: String,
        isPrivate: Boolean,
        title: String
    ): Single<Response<SavedCloset, Boolean>>

    fun forceRefresh(postId: String)
}
