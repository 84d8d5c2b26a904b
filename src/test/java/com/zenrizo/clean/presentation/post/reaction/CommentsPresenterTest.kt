/*
 * Builds a CommentsPresenter whose sources and use cases all wrap one hand-written repository, and
 * starts it with trampoline schedulers so each emission is handled before the next assertion. The
 * repository returns the given first page, reports success only when that page is non-null, and
 * records each URL requested and each comment published. The view records what it is shown and
 * feeds scroll positions through a PublishProcessor.
 */
package com.zenrizo.clean.presentation.post.reaction

import androidx.lifecycle.LifecycleOwner
import app.comments.CommentsView
import app.feed2.CommentsSource
import app.feed2.CommentsUrlRefresher
import app.model.ImageSet
import app.model.Page
import app.model.Response
import app.profile.CommentUseCase
import app.profile.DeleteCommentUseCase
import app.profile.SelfUseCase
import app.profiles.FollowingState
import app.profiles.User
import app.user.settings.UserRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant
import result.Result
import userline.data.Comment
import userline.data.CommentRepository
import userline.data.Post

/** The comments screen: the first page, the next page once the list nears its end, retry, publishing. */
class CommentsPresenterTest {

    private val owner = User("1", "alice", "Alice", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING))
    private val post = Post("100", ImageSet(emptyList(), emptyList()), emptyList(), "my outfit", Page(emptyList(), null, null),
        owner, Instant.EPOCH, 0, 0, 3, false, null, false, 0)

    private fun comments(vararg ids: String) = ids.map { Comment(it, "nice $it", owner, Instant.EPOCH) }

    /**
     * Passing null makes both loads answer with a null page and false, which the second test
     * expects to show as one retry.
     */
    private class Repository(private val first: Page<List<Comment>>?) : CommentRepository {
        val urls = mutableListOf<String>()
        val published = mutableListOf<String>()
        /**
         * The Boolean is first != null, so a null page is an unsuccessful response.
         */
        override fun getInitialComments(postId: String) = Single.just(Response<Page<List<Comment>>?, Boolean>(first, first != null))
        /**
         * Returns the seed unchanged, with the same null-means-false rule.
         */
        override fun comments(postId: String, seed: Page<List<Comment>>?, forceRefresh: Boolean) =
            Flowable.just(Response<Page<List<Comment>>?, Boolean>(seed, seed != null))
        override fun comment(postId: String, comment: String): Single<Response<Unit?, Boolean>> {
            published += comment
            return Single.just(Response(Unit, true))
        }
        override fun delete(postId: String, commentId: String) {}
        /**
         * Receives the URL of the page to fetch. Recording it is how the tests see a page request.
         */
        override fun commentsUrl(url: String) { urls += url }
    }

    private class View : CommentsView {
        val scroll = PublishProcessor.create<Int>()
        val shown = mutableListOf<Pair<List<String>, Boolean>>()
        var retries = 0
        var owners: Pair<String, String>? = null
        var success: Boolean? = null
        override fun setCaption(caption: String) {}
        /**
         * Each call adds the ids and the hasMore flag, so a repeated show appears as an extra
         * entry.
         */
        override fun showComments(commentList: List<Comment>, hasMore: Boolean) { shown += commentList.map { it.id } to hasMore }
        override fun showRetry() { retries++ }
        override fun setSuccessfulMessage(success: Boolean) { this.success = success }
        override fun openUserComments(userName: String) {}
        override fun setOwnerIds(postOwnerId: String, selfId: String) { owners = postOwnerId to selfId }
        override fun getCommentsRecyclerObservable(): Flowable<Int> = scroll
    }

    private fun start(repository: Repository, view: View): CommentsPresenter {
        // A dynamic proxy stands behind UserRepository. loadMe is overridden below, so the use
        // case gets its id without calling it.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ -> null } as UserRepository
        val me = object : SelfUseCase(users) {
            // Result.Right carries the id me, which shows up as the second part of owners.
            override fun loadMe(): Flowable<Result<Throwable, String>> = Flowable.just(Result.Right("me"))
        }
        // onStart runs before the presenter is returned, so the first page is loaded by the time
        // start returns.
        return CommentsPresenter(me, CommentsSource(repository), CommentsUrlRefresher(repository), CommentUseCase(repository),
            DeleteCommentUseCase(repository), Schedulers.trampoline(), Schedulers.trampoline(), view, post)
            .also { it.onStart(LifecycleOwner { throw UnsupportedOperationException() }) }
    }

    @Test
    fun firstPageShowsAndScrollingNearItsEndAsksForTheNextOnce() {
        // The page carries the next URL page-2, which is why the first show has hasMore true.
        val repository = Repository(Page(comments("c1", "c2", "c3"), "page-2", null))
        val view = View()
        start(repository, view)
        assertEquals(listOf(listOf("c1", "c2", "c3") to true), view.shown)
        assertEquals("1" to "me", view.owners)
        // Position 0 requests nothing. Position 1 sent twice yields a single request for page-2,
        // so a repeated position does not ask again.
        view.scroll.onNext(0)
        assertEquals(emptyList<String>(), repository.urls)
        view.scroll.onNext(1)
        view.scroll.onNext(1)
        assertEquals(listOf("page-2"), repository.urls)
    }

    @Test
    fun aFailedLoadShowsRetryAndNeverPaginates() {
        // A null first page, so the initial load is unsuccessful.
        val repository = Repository(null)
        val view = View()
        start(repository, view)
        assertEquals(1, view.retries)
        // Even a scroll to position 5 requests no page after the failed load.
        view.scroll.onNext(5)
        assertEquals(emptyList<String>(), repository.urls)
    }

    @Test
    fun publishingACommentReportsTheOutcome() {
        val repository = Repository(Page(comments("c1"), null, null))
        val view = View()
        // publishComment goes through CommentUseCase to the repository, which records the text.
        start(repository, view).publishComment("love it")
        assertEquals(listOf("love it"), repository.published)
        // true comes from the Response(Unit, true) the repository returns.
        assertEquals(true, view.success)
    }
}
