/*
 * Turns each feed action into an RxJava stream of feed results. Load builds the long-lived stream
 * that merges ads, the presenter's page stream and the current user id. The other actions mostly
 * trigger presenter side effects, such as opening a page URL or refreshing, and emit one immediate
 * result. A shared isPaginating flag links them: paginate sets it, refresh and loading clear it,
 * and the Load stream reads it to decide on page-view logging. Results bound for the UI are
 * switched to the main scheduler.
 */
package app.feed3

import app.abtest.AdsInFeedAbTest
import app.abtest.PostCellAbTest
import app.abtest.TagImprovementAbTest
import app.analytics2.WhatsAppEventLogger
import app.feed2.PostSource
import app.model.Page
import app.profile.SelfUseCase
import app.system.SystemInfoReader
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.presentation.feed.FeedItem
import com.zenrizo.clean.presentation.feed.FeedPresenter
import com.facebook.ads.NativeAd
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result
import result.Eithers
import java.util.concurrent.TimeUnit
import app.feed3.FeedResult

class FeedActionProcessor(
    private val eventManager: WhatsAppEventLogger,
    private val feedUseCase: FeedPresenter,
    private val meUseCase: SelfUseCase,
    private val postUseCaseFactory: PostSource.PostSourceFactory,
    private val computation: Scheduler,
    private val pageInserter: PageInserter<FeedItem, FeedItem.AdItem>,
    private val adsABTest: AdsInFeedAbTest,
    private val adsObservable: Observable<List<NativeAd>>,
    private val systemInfoUseCase: SystemInfoReader,
    private val postCellABTestUseCase: PostCellAbTest,
    private val main: Scheduler,
    private val tagImprovementABTestUseCase: TagImprovementAbTest
) : (FeedAction) -> Flowable<out FeedResult> {

    /**
     * Stays true from the first paginate until the next refresh or loading action, so every page
     * emitted in between logs a page view, not only the first.
     */
    private var isPaginating: Boolean = false

    /**
     * Created on the first Load and then reused, so repeated Load actions subscribe to the same
     * presenter stream instead of requesting a new one.
     */
    private val feedLoader by lazy {
        feedUseCase.userlines()
    }

    override fun invoke(action: FeedAction): Flowable<out FeedResult> {

        return when (action) {
            is FeedAction.Load -> getFeed()
            is FeedAction.Refresh -> refresh()
            is FeedAction.Loading -> loading()
            is FeedAction.Paginate -> paginate(action.nextPage)
            is FeedAction.PostPublished -> postPublished(action.postId)
        }
    }

    /**
     * Emits only Idle, and the returned stream carries no page data itself.
     */
    private fun paginate(nextPage: String): Flowable<FeedResult> {
        isPaginating = true
        feedUseCase.openUrl(nextPage)
        return Flowable.just(FeedResult.Idle)
    }

    private fun getFeed(): Flowable<FeedResult> {
        val loaderWithAds = adsObservable.toFlowable(BackpressureStrategy.LATEST)

        // combineLatest emits nothing until ads, feed and user have each emitted once, then
        // recombines on any new emission; if the ads source never emits, no feed result is
        // produced.
        return Flowable.combineLatest(
            loaderWithAds,
            feedLoader.doOnNext {
                if (isPaginating) {
                    eventManager.logFeedPageViewed(false)
                }
            },
            meUseCase.loadMe()
        ) { ads, page, me ->
            return@combineLatest combineFeed(ads, page, me)
        }
            .observeOn(main)
    }

    /**
     * Yields Empty when either the user id or the page is a Left; otherwise yields DataSuccess,
     * where copy keeps the page's non-data fields.
     */
    private fun combineFeed(
        ads: List<NativeAd>,
        response: Result<UserlineException, Page<List<FeedItem>>>,
        me: Result<Throwable, String>
    ): FeedResult {
        Eithers.unwrap(me)

        return when (me) {
            is Result.Right -> {
                val currentUserId = me.value

                when (response) {
                    is Result.Right -> {
                        val page = response.value
                        // blockingGet waits for the A/B flag on the combiner's thread; ads are
                        // inserted only when the flag is on and at least one ad is loaded.
                        val items = if (adsABTest.adsInFeedEnabled.blockingGet()) {
                            if (ads.isNotEmpty()) {
                                val adsInfo = systemInfoUseCase.adsInfo
                                pageInserter.insertItems(page.data, adsInfo.firstIndex, adsInfo.minInterval, adsInfo.maxInterval) {
                                    // The modulo cycles through the loaded ads for any index: with
                                    // 3 ads, index 4 picks ads[1] and index 6 picks ads[0].
                                    FeedItem.AdItem(ads[it % ads.size])
                                }
                            } else {
                                page.data
                            }
                        } else {
                            page.data
                        }
                        FeedResult.DataSuccess(
                            page = page.copy(data = items),
                            myUserId = currentUserId,
                            isABTestPostCellActive = postCellABTestUseCase.isPostCellEnabled,
                            isABTestTagImprovementActive = tagImprovementABTestUseCase.isTagImprovementEnabled
                        )
                    }
                    is Result.Left -> FeedResult.Empty
                }
            }
            is Result.Left -> FeedResult.Empty
        }
    }

    private fun refresh(): Flowable<FeedResult> {
        isPaginating = false
        feedUseCase.refresh()
        return Flowable.just<FeedResult>(FeedResult.Failure)
    }

    /**
     * Unlike refresh, it also asks the user source to reload before refreshing the feed.
     */
    private fun loading(): Flowable<FeedResult> {
        isPaginating = false
        meUseCase.refreshMe()
        feedUseCase.refresh()
        return Flowable.just<FeedResult>(FeedResult.Loading)
    }

    /**
     * Fetches the new post after a one-second delay on the computation scheduler and emits
     * PostPublished with its first item, or Idle when the list is empty. Every emission, Idle
     * included, triggers a feed refresh on the computation thread before the switch to main.
     */
    private fun postPublished(postId: String): Flowable<FeedResult> {
        val postCreated = postUseCaseFactory.create(postId)
            .posts()
            .delay(1L, TimeUnit.SECONDS, computation)
            .map { either ->
                when (either) {
                    is Result.Right -> either.value.data.firstOrNull()?.let {
                        FeedResult.PostPublished(it)
                    } ?: FeedResult.Idle
                    is Result.Left -> FeedResult.Idle
                }
            } // Ignoring posts with errors

        return postCreated.doOnNext { feedUseCase.refresh() }.observeOn(main)
    }


}
