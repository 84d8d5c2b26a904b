/*
 * Serves a post's comments. Pages are loaded through PostApiRepository, and a caller-supplied seed
 * is merged with a network load by CommentObservableFactory. Local events such as refresh
 * requests, newly posted comments and deletions are broadcast on three hot streams. Network
 * failures from comment loading are logged and turned into Response(null, false) rather than being
 * passed on as errors. Loading by URL goes through commentPagesSeed, and its results come out of
 * commentPagesStream.
 */
package com.zenrizo.clean.data.post

import app.extensions.subscribeLoggedSingle
import app.model.Page
import app.model.Response

import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.PaginationState
import com.zenrizo.clean.data.base.net.ExceptionLogger

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

import userline.data.Comment
import userline.data.CommentRepository

open class CommentDataRepository(private val commentObservableFactory: CommentObservableFactory,
                                 private val postApiRepository: PostApiRepository,
                                 private val commentPagesSeed: PagesSeed<Page<List<Comment>>?, Boolean>,
                                 private val exceptionLogger: ExceptionLogger) : CommentRepository {

    private val refreshSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * The emitter is the same object as the subject; onNext calls go through this name.
     */
    private val refreshEmitter: PublishSubject<String> = refreshSubject
    /**
     * publish().autoConnect() shares a single upstream among all subscribers and connects on the
     * first one. Because the source is a PublishSubject, values emitted while nobody is subscribed
     * are dropped.
     */
    private val refreshStream: Observable<String> = refreshEmitter.publish().autoConnect()

    /**
     * With BUFFER, a slow subscriber gets queued items instead of a MissingBackpressureException.
     */
    open fun refreshStream(): Flowable<String> = refreshStream.toFlowable(BackpressureStrategy.BUFFER)

    private val commentSubject: PublishSubject<Pair<String, Comment>> = PublishSubject.create()
    private val commentEmitter: PublishSubject<Pair<String, Comment>> = commentSubject
    private val commentStream: Observable<Pair<String, Comment>> = commentEmitter.publish().autoConnect()

    open fun commentStream(): Flowable<Pair<String, Comment>> =
        commentStream.toFlowable(BackpressureStrategy.BUFFER)

    private val deleteSubject: PublishSubject<String> = PublishSubject.create()
    private val deleteEmitter: PublishSubject<String> = deleteSubject
    private val deleteStream: Observable<String> = deleteEmitter.publish().autoConnect()

    open fun deleteStream(): Flowable<String> = deleteStream.toFlowable(BackpressureStrategy.BUFFER)

    open fun commentPagesStream(): Flowable<Response<Page<List<Comment>>?, PaginationState<Boolean>>> =
        commentPagesSeed.flowable

    /**
     * The map only widens the type. On failure, the exception is logged and the result is an
     * empty, unsuccessful Response instead of an error.
     */
    override fun getInitialComments(postId: String): Single<Response<Page<List<Comment>>?, Boolean>> =
        postApiRepository.comments(postId)
            .map<Response<Page<List<Comment>>?, Boolean>> { it }
            .onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                Response(null, false)
            }

    override fun comments(postId: String,
                          seed: Page<List<Comment>>?,
                          forceRefresh: Boolean): Flowable<Response<Page<List<Comment>>?, Boolean>> {
        // The refresh event is emitted right away, during this call, before the returned Flowable
        // has any subscribers.
        if (forceRefresh) {
            refreshEmitter.onNext(postId)
        }
        // The seed's state is true only when a seed exists. For example, a null seed yields
        // Response(null, false).
        return commentObservableFactory.generateObservable(postId, Single.just(Response(seed, seed != null)),
            postApiRepository.comments(postId)
                .onErrorReturn {
                    exceptionLogger.logException(RuntimeException(it))
                    Response(null, false)
                }
                .toFlowable(),
            this)
            .map<Response<Page<List<Comment>>?, Boolean>> { it }
    }

    /**
     * Nothing is sent until the result is subscribed. cache() makes later subscribers share that
     * one request and its result, so commentStream receives the new comment at most once. The
     * comment is emitted only when the state is true and the data is non-null.
     */
    override fun comment(postId: String, comment: String): Single<Response<Unit?, Boolean>> =
        postApiRepository.comment(postId, comment)
            .doOnSuccess { (data, state): Response<Comment?, Boolean> ->
                if (state && data != null) commentEmitter.onNext(postId to data)
            }
            .map { (_, state) -> Response<Unit?, Boolean>(null, state) }
            .cache()

    override fun delete(postId: String, commentId: String) {
        // The deletion is broadcast before the request is made, so listeners see it whatever the
        // network outcome.
        deleteEmitter.onNext(commentId)
        postApiRepository.deleteComment(postId, commentId)
            .subscribeLoggedSingle(exceptionLogger,
                onSuccess = {})
    }

    /**
     * Loading happens in commentPagesSeed, and its results arrive on commentPagesStream rather
     * than as a return value here.
     */
    override fun commentsUrl(url: String) = commentPagesSeed.requestUrl(url)
}
