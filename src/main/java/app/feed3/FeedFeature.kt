/*
 * Builds the feed screen's state machine by handing fixed parts to BaseFeature. It starts in
 * Loading with Load as its first action. FeedActor turns intents into actions, FeedActionProcessor
 * turns actions into results, and FeedNewsPublisher turns results into one-off news.
 */
package app.feed3

import app.abtest.AdsInFeedAbTest
import app.abtest.PostCellAbTest
import app.abtest.SuperlinksRewardsStatus
import app.abtest.TagImprovementAbTest
import app.analytics2.SuperlinkShareLogger
import app.analytics2.WhatsAppEventLogger
import app.core.StringResolver
import app.feed2.PostSource
import app.mvi.BaseFeature
import app.navigation.MainNavigation
import app.profile.SelfUseCase
import app.system.SystemInfoReader
import com.zenrizo.clean.presentation.feed.FeedItem
import com.zenrizo.clean.presentation.feed.FeedPresenter
import com.facebook.ads.NativeAd
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Most arguments are only forwarded. The processor gets the event logger, the feed, self and post
 * sources, the schedulers, the inserter, the ad stream and the AB tests. The publisher gets
 * navigation, strings, the superlinks flag and the share logger. The ad stream and both schedulers
 * are also kept as private properties.
 */
open class FeedFeature(eventManager: WhatsAppEventLogger, feedUseCase: FeedPresenter, meUseCase: SelfUseCase,
                  superLinksABTestUseCase: SuperlinksRewardsStatus, postUseCaseFactory: PostSource.PostSourceFactory,
                  navigator: MainNavigation, resourcesUtils: StringResolver, pageInserter: PageInserter<FeedItem, FeedItem.AdItem>,
                  adsABTest: AdsInFeedAbTest, systemInfoUseCase: SystemInfoReader, superLinksInfoEventManager: SuperlinkShareLogger,
                  postCellABTestUseCase: PostCellAbTest, tagImprovementABTestUseCase: TagImprovementAbTest,
                  private val observable: Observable<List<NativeAd>>, private val computation: Scheduler,
                  private val main: Scheduler) : BaseFeature<FeedState, FeedIntent, FeedNews, FeedResult, FeedAction>(
        FeedState.Loading,
        FeedAction.Load,
        FeedActor(),
        FeedActionProcessor(eventManager, feedUseCase, meUseCase, postUseCaseFactory, computation, pageInserter, adsABTest,
                observable, systemInfoUseCase, postCellABTestUseCase, main, tagImprovementABTestUseCase),
        eventMapper = FeedNewsPublisher(navigator, resourcesUtils, superLinksABTestUseCase,
                superLinksInfoEventManager)
)
