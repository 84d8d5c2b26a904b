/*
 * Builds cached, refreshable paged streams of PostControlPanel for three lists: new, seen and
 * discarded. Each getter wraps its API request so that errors become logged left Results. It then
 * gives the cache a key, a builder and a refresh action. The builder joins the first request, a
 * relay-driven refresh stream and the shared page seed. The force-refresh methods push into the
 * relays, which re-run the matching request. The url methods feed urls to the page seed.
 */
package com.b21.feature.controlpanel.data.repository

import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.controlpanel.model.PostControlPanel
import result.Result
import app.model.Page
import seltavel.PostFeedRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.temporal.ChronoUnit

/**
 * Each list has its own key, so the three lists never share a cache entry.
 */
const val POST_CONTROL_PANEL_NEW = "POST_CONTROL_PANEL_NEW"
const val POST_CONTROL_PANEL_SEEN = "POST_CONTROL_PANEL_SEEN"
const val POST_CONTROL_PANEL_DISCARDED = "POST_CONTROL_PANEL_DISCARDED"

class ControlPanelDataRepository(
    private val exceptionLogger: ExceptionLogger,
    private val controlPanelApiRepository: ControlPanelApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val eitherPageListFactory: ObservableEitherPageListFactory<Throwable, PostControlPanel>,
    private val eitherPostPagesSeed: EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>,
    private val postControlPanelCache: Cache<String, Result<Throwable, Page<List<PostControlPanel>>>>
) : PostFeedRepository {


    // Each emission re-runs the matching request
    private val newPostRelay = PublishRelay.create<Unit>()
    private val seenPostRelay = PublishRelay.create<Unit>()
    private val discardedPostRelay = PublishRelay.create<Unit>()
    /**
     * A PublishRelay keeps no past emissions, so a refresh only has an effect once the matching
     * getter's stream is subscribed to its relay.
     */
    override fun newPostForceRefresh() {
        newPostRelay.accept(Unit)
    }
    override fun seenPostForceRefresh() {
        seenPostRelay.accept(Unit)
    }
    override fun discardedPostForceRefresh() {
        discardedPostRelay.accept(Unit)
    }

    // Cached entries expire after ten minutes
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(10, ChronoUnit.MINUTES)
    }


    override fun getNewPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>> {

        // Failures must become values here; an error escaping the inner Single of switchMapSingle
        // would end the whole refresh stream.
        val newPostRequest = controlPanelApiRepository.getNewPost()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<PostControlPanel>>>(it)
            }
        // Besides the builder, the cache receives a lambda that fires the relay to refresh this
        // list, and the supplier that creates a fresh expiration timer.
        return postControlPanelCache.cache(
            POST_CONTROL_PANEL_NEW,
            {
                // On each relay emission, switchMapSingle re-subscribes to the same request and
                // drops one still in flight. LATEST keeps only the newest result when the consumer
                // lags.
                val newPostRequestEv =
                    newPostRelay.switchMapSingle {
                        newPostRequest
                    }.toFlowable(BackpressureStrategy.LATEST)

                // The factory receives the first request, the refresh results and the seed's page
                // flowable.
                eitherPageListFactory.generateEitherObservable(
                    newPostRequest, newPostRequestEv,
                    eitherPostPagesSeed.flowable
                )
            },
            { newPostRelay.accept(Unit) },
            expirationDefault
        )
    }


    /**
     * Same pattern as getNewPost, using the seen relay, key and request.
     */
    override fun getSeenPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>> {

        val seenPostRequest = controlPanelApiRepository.getSeenPost()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<PostControlPanel>>>(it)
            }
        return postControlPanelCache.cache(
            POST_CONTROL_PANEL_SEEN, {
                val seenPostRequestEv =
                    seenPostRelay.switchMapSingle {
                        seenPostRequest
                    }.toFlowable(BackpressureStrategy.LATEST)


                eitherPageListFactory.generateEitherObservable(
                    seenPostRequest, seenPostRequestEv,
                    eitherPostPagesSeed.flowable
                )
            },
            { seenPostRelay.accept(Unit) },
            expirationDefault
        )
    }

    /**
     * Same pattern as getNewPost, using the discarded relay, key and request.
     */
    override fun getDiscardedPost(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>> {

        val discardedPostRequest = controlPanelApiRepository.getDiscardedPost()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<PostControlPanel>>>(it)
            }
        return postControlPanelCache.cache(
            POST_CONTROL_PANEL_DISCARDED, {
                val discardedPostRequestEv =
                    discardedPostRelay.switchMapSingle {
                        discardedPostRequest
                    }.toFlowable(BackpressureStrategy.LATEST)


                eitherPageListFactory.generateEitherObservable(
                    discardedPostRequest, discardedPostRequestEv,
                    eitherPostPagesSeed.flowable
                )
            },
            { discardedPostRelay.accept(Unit) },
            expirationDefault
        )
    }

    /**
     * All three url methods forward to the one seed whose flowable is passed to every list builder
     * above. The method called therefore does not, by itself, choose a list.
     */
    override fun getPostByUrlNew(url: String) {
        eitherPostPagesSeed.requestUrl(url)
    }

    override fun getPostByUrlSeen(url: String) {
        eitherPostPagesSeed.requestUrl(url)
    }

    override fun getPostByUrlDiscarded(url: String) {
        eitherPostPagesSeed.requestUrl(url)
    }
}
