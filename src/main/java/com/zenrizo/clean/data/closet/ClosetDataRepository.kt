/*
 * Serves closet lists per tag and the suggested-closet list as cached Flowables, and carries out
 * closet mutations. Each list stream is built by an ObservablePageListFactory from an initial
 * network Single, a refresh stream that re-runs that Single, and a page seed flowable. Tag lists
 * also receive update functions from the edit, remove and create relays, which rewrite the
 * previously emitted list locally. Network errors are logged and turned into an empty failed
 * Response. Tagging, untagging and creating a closet call the API and, on success, invalidate
 * related caches through ClosetCacheInvalidator, trigger a refetch and may announce the change on
 * emitterRelay.
 */
package com.zenrizo.clean.data.closet

import com.jakewharton.rxrelay2.PublishRelay
import app.closet.ClosetRepository
import app.closet.SavedCloset
import com.zenrizo.clean.data.base.ObservablePageListFactory
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.post.ClosetCacheInvalidator
import app.model.Page
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result


private const val KEY_SUGGESTED_CLOSET = "SUGGESTED_CLOSET_KEY"


typealias ClosetList = Response<Page<List<SavedCloset>>, Boolean>

private const val SUGGESTED_CLOSET_KEY: String = "SUGGESTED_CLOSET_KEY"

open class ClosetDataRepository(
        private val closetApiRepository: ClosetsApiRepository,
        private val closetsCache: Cache<String, ClosetList>,
        private val suggesterClosetsCache: Cache<String, ClosetList>,
        private val pagesClosets: PagesSeed<Page<List<SavedCloset>>, Boolean>,
        private val suggestedPagesClosets: PagesSeed<Page<List<SavedCloset>>, Boolean>,
        private val closetObservableFactory: ObservablePageListFactory<SavedCloset, Boolean>,
        private val suggestedClosetObservableFactory: ObservablePageListFactory<SavedCloset, Boolean>,
        private val closetCacheInvalidator: ClosetCacheInvalidator,
        private val exceptionLogger: ExceptionLogger,
        private val expirationTimerFactory: ExpirationTimer.Factory
) : ClosetRepository {

    /**
     * Builds the per-tag cache key; for example, tag "42" gives CLOSET_KEY_42.
     */
    private fun closetKey(tagId: String) = "CLOSET_KEY_$tagId"

    /**
     * Other code can push (closet id, new title) pairs or closet ids here. getSavedClosetsForTag
     * turns them into in-place updates of the tag lists it builds.
     */
    open val editRelay = PublishRelay.create<Pair<String, String>>()
    open val removeRelay = PublishRelay.create<String>()

    private val createdRelay = PublishRelay.create<SavedCloset>()
    /**
     * One relay is shared by every tag stream, and switchMap ignores the pushed value. Pushing any
     * tag's key therefore makes every subscribed tag list refetch its own tag.
     */
    private val refreshClosets = PublishRelay.create<Any>()
    private val refreshSuggestedClosets = PublishRelay.create<Any>()

    private val emitterRelay = PublishRelay.create<ClosetEmitterData>()

    /**
     * publish().refCount() shares one relay subscription among all list streams and drops it when
     * the last subscriber leaves. BUFFER keeps every event even when downstream is slow.
     */
    private val profileClosetEditStream = editRelay
            .toFlowable(BackpressureStrategy.BUFFER).publish().refCount()
    private val profileClosetRemoveStream = removeRelay
            .toFlowable(BackpressureStrategy.BUFFER).publish().refCount()
    private val profileClosetCreatedStream = createdRelay
            .toFlowable(BackpressureStrategy.BUFFER).publish().refCount()

    // Each created closet becomes an update that puts it first in the cached list.
    private fun profileClosetCreatedEmitter(): Flowable<(ClosetList) -> ClosetList> {
        return profileClosetCreatedStream.map { response ->
            { previousResponse: ClosetList ->
                val currentSavedClosets = (previousResponse.payload?.data ?: emptyList()).toMutableList()
                // The rebuilt page carries null next and previous links and keeps the previous
                // response state. A missing payload starts from an empty list, so the result is
                // just the new closet.
                currentSavedClosets.add(0, response)
                Response(Page(currentSavedClosets.toList(), null, null), previousResponse.responseState)
            }
        }
    }

    // Each (closet id, new title) pair becomes an update that retitles the matching closets.
    private fun profileClosetEditEmitter(): Flowable<(ClosetList) -> ClosetList> {
        return profileClosetEditStream.map { names ->
            { previousResponse: ClosetList ->
                val currentSavedClosets: List<SavedCloset> = previousResponse.payload?.data ?: emptyList()

                val oldId = names.first
                val newId = names.second

                val updatedClosets = currentSavedClosets.map {
                    // The pair's first value is matched against the closet id and its second value
                    // becomes the title. For example, ("7", "Summer") retitles closet 7 to Summer
                    // and leaves the others unchanged.
                    if (!it.id.contentEquals(oldId)) {
                        it
                    } else {
                        it.copy(title = newId)
                    }
                }

                Response(Page(updatedClosets.toList(), null, null), previousResponse.responseState)
            }
        }
    }

    // Each removed closet id becomes an update that drops the matching closets.
    private fun profileClosetRemoveEmitter(): Flowable<(ClosetList) -> ClosetList> {
        return profileClosetRemoveStream.map { response ->
            { previousResponse: ClosetList ->
                val currentSavedClosets = (previousResponse.payload?.data ?: emptyList()).toMutableList()
                // Every closet with the given id is removed. An unknown id leaves the list as it
                // was, though the page is still rebuilt with null links.
                currentSavedClosets.removeAll { it.id.contentEquals(response) }
                Response(Page(currentSavedClosets.toList(), null, null), previousResponse.responseState)
            }
        }
    }

    override fun getSavedClosetsForTag(tag: String): Flowable<ClosetList> {
        // A failed fetch does not end the stream. The error is logged and replaced by a Response
        // with a null payload and a false state, which the factory receives like any other
        // response.
        val stream = closetApiRepository.getClosetsForTag(tag).onErrorReturn {
            exceptionLogger.logException(RuntimeException(it))
            Response<Page<List<SavedCloset>>, Boolean>(null, false)
        }

        // The cache receives the per-tag key, a builder for the list stream, an action that pushes
        // onto refreshClosets, and expirationDefault for a ten-minute timer.
        return closetsCache.cache(closetKey(tag),
                {
                    closetObservableFactory.generateObservable(
                            stream,
                            refreshClosets.toFlowable(BackpressureStrategy.LATEST).switchMap { stream.toFlowable() },
                            pagesClosets.flowable,
                            profileClosetEditEmitter(), profileClosetRemoveEmitter(),
                            profileClosetCreatedEmitter())
                },
                { refreshClosets.accept(closetKey(tag)) },
                { expirationDefault() })
    }

    override fun forceRefresh(tagId: String) {
        refreshClosets.accept(closetKey(tagId))
        // The suggested list is refreshed as well, whatever tag is given.
        refreshSuggestedClosets.accept(SUGGESTED_CLOSET_KEY)
    }

    /**
     * Subscribers only see events pushed after they subscribe. With LATEST, a slow subscriber
     * skips to the newest event.
     */
    open fun getEmitter(): Flowable<ClosetEmitterData> {
        return emitterRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getSuggestedClosets(): Flowable<ClosetList> {
        val stream = closetApiRepository.getSuggestedClosets().onErrorReturn {
            exceptionLogger.logException(RuntimeException(it))
            Response<Page<List<SavedCloset>>, Boolean>(null, false)
        }
        return suggesterClosetsCache.cache(SUGGESTED_CLOSET_KEY,
                {
                    // The suggested list receives refreshes and pages but no edit, remove or
                    // create updates.
                    suggestedClosetObservableFactory.generateObservable(
                            stream,
                            refreshSuggestedClosets.toFlowable(BackpressureStrategy.LATEST).switchMap { stream.toFlowable() },
                            suggestedPagesClosets.flowable)
                },
                { refreshSuggestedClosets.accept(SUGGESTED_CLOSET_KEY) },
                { expirationDefault() }
        )
    }

    override fun addClosetsTag(userId: String, postId: String,
                               tagId: String, closetId: String): Single<Result<Throwable, Unit>> {
        val stream = closetApiRepository.addClosetTag(postId, tagId, closetId)

        // doOnSuccess runs the side effects and passes the Result through unchanged. On success it
        // refreshes the user's closets, this closet, the closet keyed "all" and the tag lists,
        // then announces a save; on failure it only logs the error.
        return stream.doOnSuccess {
            when (it) {
                is Result.Success -> {
                    closetCacheInvalidator.forceRefreshClosets(userId)
                    closetCacheInvalidator.forceRefreshCloset(closetId)
                    closetCacheInvalidator.forceRefreshCloset("all")
                    refreshClosets.accept(closetKey(tagId))
                    emitterRelay.accept(ClosetEmitterData(postId, tagId, true))
                }
                is Result.Failure -> {
                    exceptionLogger.logException(it.value)
                }
            }
        }
    }

    override fun removeClosetsTag(userId: String, postId: String,
                                  tagId: String, closetId: String): Single<Response<Unit, Boolean>> {
        val stream = closetApiRepository.removeClosetTag(postId, tagId, closetId)
        return stream.doOnSuccess {
            // Side effects run only when responseState is true. A false state passes through
            // without refreshing anything or emitting.
            if (it.responseState) {
                closetCacheInvalidator.forceRefreshClosets(userId)
                closetCacheInvalidator.forceRefreshCloset(closetId)
                refreshClosets.accept(closetKey(tagId))
                emitterRelay.accept(ClosetEmitterData(postId, tagId, false))
            }
        }
    }

    override fun createCloset(userId: String, isPrivate: Boolean, title: String): Single<Response<SavedCloset, Boolean>> {
        val stream = closetApiRepository.createCloset(userId, isPrivate, title)
        return stream.doOnSuccess {
            val closet = it.payload
            // Both a true state and a non-null payload are needed. Only then is the new closet
            // pushed onto createdRelay, which puts it at the front of the tag lists.
            if (it.responseState && closet != null) {
                closetCacheInvalidator.forceRefreshClosets(userId)
                createdRelay.accept(closet)
            }
        }
    }

    /**
     * Each call creates a new ten-minute timer, so every cached stream gets its own expiration.
     */
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(10, org.threeten.bp.temporal.ChronoUnit.MINUTES)
    }
}
