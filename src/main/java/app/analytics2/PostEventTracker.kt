/*
 * Reports post interactions to analytics: likes, unlikes, taps, views, reports, hidden tags,
 * recommended-post views and superlink share starts. Most methods build a string map of parameters
 * and pass it, with a fixed event name, to the EventLogger. Likes also send an AppsFlyer event.
 * Post views instead go through trackPostSourceEvent, which records a timed event for the post id
 * and feed type on the injected io scheduler. No state is kept between calls beyond the three
 * injected collaborators.
 */
package app.analytics2

import io.reactivex.Completable
import io.reactivex.Scheduler
import posts.PostSourceType
import userline.data.PostSource
import org.threeten.bp.Instant

class PostEventTracker(
    private val factory: EventLogger,
    private val appsFlyerWrapper: AppsFlyerWrapper,
    private val io: Scheduler,
) {

    /**
     * Called only from inside Completable.defer in logPostViewed, so the timestamp is read and the
     * event logged on the io scheduler at subscription time. The returned Completable is already
     * complete and carries no further work.
     */
    private fun trackPostSourceEvent(postId: String, source: PostSourceType): Completable {
        val now = Instant.now()

        factory.logTimedEvent(
            EventLogger.EventValues(
                timestamp = now,
                productId = postId,
                type = source
            )
        )

        return Completable.complete()
    }

    /**
     * Sends to two sinks: the named event with action_type set to double_tap or icon, then the
     * like_post AppsFlyer event.
     */
    fun logPostLike(postId: String, doubleTap: Boolean) {
        factory.eventWithNameIntentService(
            "post_liked", mutableMapOf(
                "post_id" to postId,
                "action_type" to if (doubleTap) "double_tap" else "icon"
            )
        )

        appsFlyerWrapper.trackEvent("like_post")
    }

    fun logPostViewed(postId: String, eventSource: EventSource) {
        // Only three feed sources map to a PostSourceType. Any other EventSource yields null, and
        // the view is not logged at all.
        val postSourceType = when (eventSource) {
            EventSource.FeedFollowing -> PostSourceType.FEED_FOLLOWING
            EventSource.ForYou -> PostSourceType.FEED_FORYOU
            EventSource.DiscoverPosts -> PostSourceType.DISCOVER
            else -> null
        }

        // The timed event is logged lazily on the io scheduler
        postSourceType?.let {
            Completable.defer {
                trackPostSourceEvent(postId, it)
            }.subscribeOn(io)
                .subscribe()
        }
    }

    fun logPostTapped(postId: String, source: String?) {
        val map = mutableMapOf(
            "post_id" to postId
        )
        // When source is null the key is left out of the map rather than sent empty.
        source?.let { map.put("source", it) }
        factory.eventWithNameIntentService(
            "post_tapped", map
        )
    }

    fun logRecommendedPostViewed(
        postId: String,
        userId: String,
        ownerId: String,
        quariTro: PostSource,
        position: Int,
        eventSource: EventSource
    ) {
        // The when has no else branch, so it compiles only while these two classes are the only
        // subtypes of PostSource. A new subtype needs a branch here.
        val recommendationType = when (quariTro) {
            is PostSource.FavoriteRecommendation -> "favorite"
            is PostSource.InferredRecommendation -> "inferred"
        }

        factory.eventWithNameIntentService(
            "recommended_post_viewed", mutableMapOf(
                "user_id" to userId,
                "post_id" to postId,
                "owner_id" to ownerId,
                "recommended_brand_id" to quariTro.brandId,
                "post_position" to position.toString(),
                "source" to eventSource.sourceName,
                "recommendation_type" to recommendationType
            )
        )
    }

    fun logPostReported(postId: String) {
        factory.eventWithNameIntentService(
            "post_reported", mapOf(
                "post_id" to postId
            )
        )
    }

    fun logTagsHidden(postId: String) {
        factory.eventWithNameIntentService(
            "tags_hidden", mapOf(
                "post_id" to postId
            )
        )
    }

    fun logPostUnliked(postId: String) {
        factory.eventWithNameIntentService(
            "post_unliked", mutableMapOf(
                "post_id" to postId
            )
        )
    }

    fun logShareSuperlinkStarted() {
        factory.eventWithNameIntentService(
            "share_superlink_started", mutableMapOf(
                "action" to "tap"
            )
        )
    }
}
