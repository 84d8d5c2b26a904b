package app.closet

import app.model.Page
import app.model.Response
import result.Result
import io.reactivex.Flowable as Observable
import io.reactivex.Single as Single2

interface ClosetRepository {

    /**
     * Suggested and per-tag lookups share the same paged Response shape.
     */
    fun getSuggestedClosets(): Observable<Response<Page<List<SavedCloset>>, Boolean>>

    fun getSavedClosetsForTag(tag: String): Observable<Response<Page<List<SavedCloset>>, Boolean>>

    /**
     * Failures come back as a Result holding the Throwable, unlike removeClosetsTag and
     * createCloset, which return a Response.
     */
    fun addClosetsTag(
        userId: String,
        postId: String,
        tagId: String,
        closetId: String
    ): Single2<Result<Throwable, Unit>>

    fun removeClosetsTag(
        userId: String,
        postId: String,
        tagId: String,
        closetId: String
    ): Single2<Response<Unit, Boolean>>

    fun createCloset(
        userId: String,
        isPrivate: Boolean,
        title: String
    ): Single2<Response<SavedCloset, Boolean>>

    fun forceRefresh(postId: String)
}
