/*
 * Turns results into one-off news and reacts only to PostPublished results, ignoring the action
 * and the state. For a post with superlinks, it reads the superlinks flag. If the flag is set, it
 * logs the share start and opens the share screen, emitting no news. Otherwise the post becomes
 * PublishedPost news.
 */
package app.feed3

import app.abtest.SuperlinksRewardsStatus
import app.analytics2.SuperlinkShareLogger
import app.analytics2.UiComponent
import app.core.StringResolver
import app.navigation.MainNavigation
import app.resources.StringIds

class FeedNewsPublisher(private val navigator: MainNavigation, private val resourcesUtils: StringResolver,
                        private val superLinksABTestUseCase: SuperlinksRewardsStatus,
                        private val superLinksInfoEventManager: SuperlinkShareLogger) : (FeedAction?, FeedResult?, FeedState) -> FeedNews? {

    override fun invoke(action: FeedAction?, effect: FeedResult?, state: FeedState): FeedNews? {

        return when (effect) {
            is FeedResult.PostPublished -> {
                val post = effect.post
                val productIds = post.superlinks

                // A post with products opens the superlink share flow instead of emitting news while the AB test is active
                if (!productIds.isEmpty() && superLinksABTestUseCase.observeSuperlinks().blockingFirst()) {
                    superLinksInfoEventManager.logShareStarted()
                    // The last argument is the first normal image, and first() throws if that list
                    // is empty.
                    navigator.openSuperlinkShare(productIds, resourcesUtils.getString(StringIds.SUPERLINK_SHARE_TITLE),
                            post.image.findClosest(100).url, UiComponent.POST,
                            post.image.normal.first().url)
                    // Null means no news, because navigation has already been triggered.
                    null
                } else FeedNews.PublishedPost(post)
            }
            else -> null
        }
    }
}
