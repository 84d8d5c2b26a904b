/*
 * Runs PostReactionPresenter against hand-built fakes and checks that opening a post by id binds
 * it, sets its comment count and refreshes it on retry. The repository and A/B-test sources are
 * dynamic proxies that answer by method name. The view records what the presenter pushes into it
 * and exposes a PublishSubject as its retry stream. Both schedulers are trampoline, so the whole
 * load finishes inside onCreate and the assertions that follow see the final state.
 */
package com.zenrizo.clean.presentation.post.reaction

import androidx.lifecycle.LifecycleOwner
import app.abtest.AbTestRepository
import app.abtest.PostCellAbTest
import app.comments.ReactionsView
import app.feed2.PostSource
import app.model.ImageSet
import app.model.Page
import app.profiles.FollowingState
import app.profiles.User
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant
import result.Result
import userline.data.Post
import userline.data.UserlineRepository

/** The likes and comments header of a post: a post opened by id is loaded, bound with its comment count, and retried. */
class PostReactionPresenterTest {

    /**
     * Owner of the fixture post; its id and relationship values matter only in that the Post
     * constructor needs a user.
     */
    private val owner = User("1", "alice", "Alice", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING))
    /**
     * Positional fixture: the test expects the presenter to report 7 as the comment count taken
     * from this post.
     */
    private val post = Post("100", ImageSet(emptyList(), emptyList()), emptyList(), "", Page(emptyList(), null, null),
        owner, Instant.EPOCH, 0, 4, 7, true, null, true, 4)

    /**
     * Implements interface T by sending every call to answer as its method name and arguments, so
     * overloads of one name share an answer. A null returned for a method with a primitive return
     * type makes the proxy throw NullPointerException.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun aPostOpenedByIdIsLoadedBoundAndRefreshedOnRetry() {
        val refreshed = mutableListOf<String>()
        // Only "post" and "postForceRefresh" get real answers; any other repository call gets
        // null, which breaks a caller that uses the result.
        val posts = proxy<UserlineRepository> { name, args ->
            when (name) {
                "post" -> Flowable.just(Result.Right(Page(listOf(post), null, null)))
                "postForceRefresh" -> { refreshed += args!![0] as String; Unit }
                else -> null
            }
        }
        // Every A/B query answers true; the expected "100:true" binding pairs withSaves with this
        // setup.
        val cells = PostCellAbTest(proxy<AbTestRepository> { _, _ -> Observable.just(true) })
        val retry = PublishSubject.create<Unit>()
        val bound = mutableListOf<String>()
        // The sentinel -1 makes the count assertion fail if setCommentCount is never called.
        var count = -1L
        val view = object : ReactionsView {
            override fun showLoading() {}
            override fun hideContent() {}
            override fun showError() {}
            override fun bindPost(post: Post, withSaves: Boolean) { bound += post.id + ":" + withSaves }
            override fun setCommentCount(commentCount: Long) { count = commentCount }
            override fun getRetryObservable(): Observable<Unit> = retry
        }
        // The LifecycleOwner throws if it is used, so the test also shows that onCreate never
        // reads the lifecycle.
        PostReactionPresenter(view, PostSource(posts, "100"), null, Schedulers.trampoline(), Schedulers.trampoline(), cells)
            .onCreate(LifecycleOwner { throw UnsupportedOperationException() })

        assertEquals(listOf("100:true"), bound)
        assertEquals(7L, count)
        // One retry should force-refresh exactly once, with the id "100" given to PostSource.
        retry.onNext(Unit)
        assertEquals(listOf("100"), refreshed)
    }
}
