/*
 * Logs share-flow analytics for apps, posts, products, profiles and vlooks through the injected
 * EventLogger. Each method builds a map with string keys and makes exactly one logging call. The
 * started and completed pairs use the same id key, such as post_id, product_id or owner_id.
 * Optional ids are added only when they are non-null, so a missing value leaves its key out
 * instead of sending null.
 */
package app.analytics2

import app.product.search.ProductSection
import formatting.toTypeName

class ShareTracker(factory: EventLogger) {

    private val eventLogger = factory

    fun trackShareAppCompleted(platformAppName: String, ownerId: String? = null) {
        // The map is mutable because owner_id is added only when it is supplied. For example,
        // ownerId = null sends share_platform alone.
        val params = mutableMapOf(
            "share_platform" to platformAppName
        )
        if (ownerId != null) {
            params["owner_id"] = ownerId
        }
        eventLogger.eventWithNameIntentService(
            "share_app_completed",
            params
        )
    }

    fun trackShareAppStarted(ownerId: String) {
        eventLogger.eventWithNameIntentService(
            "share_app_started",
            mapOf(
                "owner_id" to ownerId
            )
        )
    }

    fun trackSharePostCompleted(postId: String, platformPackageName: String, shareType: ShareType) {
        eventLogger.eventWithNameIntentService(
            "share_post_completed",
            mapOf(
                "post_id" to postId,
                "share_type" to shareType.label,
                "share_platform" to platformPackageName,
            )
        )
    }

    fun trackSharePostStarted(postId: String) {
        eventLogger.eventWithNameIntentService(
            "share_post_started",
            mapOf(
                "post_id" to postId
            )
        )
    }

    fun trackShareProductCompleted(
        productId: String,
        tagId: String?,
        platformAppName: String
    ) {
        val params = mutableMapOf(
            "product_id" to productId,
            "share_platform" to platformAppName,
        )
        if (tagId != null) {
            params["tag_id"] = tagId
        }
        eventLogger.eventWithNameIntentService(
            "share_product_completed",
            params
        )
    }

    fun trackShareProductStarted(
        productId: String,
        tagId: String?,
        section: ProductSection?,
    ) {
        // The section is mapped through toTypeName and stored under source. When both section and
        // tagId are null, the event carries only product_id.
        val params = mutableMapOf(
            "product_id" to productId,
        )
        if (section != null) {
            params["source"] = section.toTypeName()
        }
        if (tagId != null) {
            params["tag_id"] = tagId
        }
        eventLogger.eventWithNameIntentService(
            "share_product_started",
            params
        )
    }

    fun trackShareProfileCompleted(ownerId: String, platformAppName: String) {
        eventLogger.eventWithNameIntentService(
            "share_profile_completed",
            mapOf(
                "owner_id" to ownerId,
                "share_platform" to platformAppName,
            )
        )
    }

    fun trackShareProfileStarted(ownerId: String) {
        eventLogger.eventWithNameIntentService(
            "share_profile_started",
            mapOf(
                "owner_id" to ownerId,
            )
        )
    }

    /**
     * Logs under the same share_post_completed name as trackSharePostCompleted. Share_type is
     * fixed to vlook, and the animation and music ids are added. triggered_from is always button.
     */
    fun trackVlookShared(postId: String, platform: String, animationId: String, songId: String) {
        eventLogger.eventWithNameIntentService(
            "share_post_completed",
            mapOf(
                "post_id" to postId,
                "share_type" to "vlook",
                "share_platform" to platform,
                "vlook_animation_id" to animationId,
                "vlook_music_id" to songId,
                "triggered_from" to "button",
            )
        )
    }

    /**
     * Unlike the completed vlook share, this uses its own event name rather than
     * share_post_started.
     */
    fun trackVlookStarted(postId: String) {
        eventLogger.eventWithNameIntentService(
            "share_post_vlook_started",
            mapOf(
                "post_id" to postId,
                "triggered_from" to "button",
            )
        )
    }

    /**
     * The label is the value that trackSharePostCompleted sends as share_type.
     */
    enum class ShareType(val label: String) {
        LINK("link"), POST("post")
    }

}
