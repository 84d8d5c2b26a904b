/*
 * Reports product events to analytics: brand visits, combine actions, leads, wishlist adds and
 * removals, and detail and similar-product views. Each instance is built through the assisted
 * ProductTrackerFactory with an optional EventSource, which the source-aware methods add as the
 * source parameter. Methods assemble a string map, adding optional ids only when present, and send
 * it under a fixed event name through EventLogger. Leads also go to AppsFlyer and the Facebook
 * logger, and wishlist adds go to AppsFlyer.
 */
package app.analytics2

import app.product.search.ProductSection
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import formatting.toTypeName

class ProductEventTracker @AssistedInject constructor(
    private val factory: EventLogger,
    @Assisted private val source: EventSource?,
    private val appsFlyerWrapper: AppsFlyerWrapper,
    private val facebookLogger: FacebookLogger
) {
    /**
     * Callers supply only the source, which may be null. The other constructor arguments come from
     * injection.
     */
    @AssistedInject.Factory
    interface ProductTrackerFactory {
        fun create(source: EventSource?): ProductEventTracker
    }

    fun logBrandProfileVisited(productId: String, brandId: String) {
        factory.eventWithNameIntentService(
            "brand_profile_visited",
            mapOf(
                "product_id" to productId,
                "brand_id" to brandId

            )
        )
    }

    /**
     * Shared by logCombineWithPost and logCombineProduct. The latter passes null, so its event has
     * no post_id key.
     */
    private fun logCombine(productId: String, postId: String?) {
        val map = mutableMapOf(
            "product_id" to productId
        )
        postId?.let { map.put("post_id", it) }
        factory.eventWithNameIntentService("combine", map)
    }

    fun logProductDetailLead(
        postId: String?,
        tagId: String?,
        productId: String,
        isTop: Boolean,
        section: ProductSection?
    ) {
        // isTop selects which product detail component is reported. The same mapping is repeated
        // in both wishlist methods.
        val uiComponent = if (isTop) {
            "product_detail_top"
        } else {
            "product_detail_bottom"
        }

        // The AppsFlyer and Facebook lead events go out before the map is built, whatever optional
        // ids are present.
        appsFlyerWrapper.trackEvent("lead")
        facebookLogger.logLead()

        val map = mutableMapOf(
            "product_id" to productId,
            "ui_component" to uiComponent
        )

        postId?.let { map.put("post_id", it) }
        tagId?.let { map.put("tag_id", it) }
        source?.let { map.put("source", it.sourceName) }
        // This runs after the source line, so when the tracker has a source and a section is also
        // given, the section's type name replaces the source value under the same key.
        section?.let { map.put("source", it.toTypeName()) }

        factory.eventWithNameIntentService("lead", map)
    }

    fun logCombineWithPost(productId: String, postId: String) {
        logCombine(productId, postId)
    }

    fun logCombineProduct(productId: String) {
        logCombine(productId, null)
    }

    fun logWishlistAdded(productId: String, isTop: Boolean, tagId: String?) {
        val uiComponent = if (isTop) {
            "product_detail_top"
        } else {
            "product_detail_bottom"
        }

        appsFlyerWrapper.trackEvent("add_wishlist")

        val map = mutableMapOf(
            "product_id" to productId,
            "ui_component" to uiComponent
        )
        // Here source is added only when the tracker was created with one, and no section can
        // override it.
        source?.let { map.put("source", it.sourceName) }
        tagId?.let { map.put("tag_id", it) }


        factory.eventWithNameIntentService(
            "item_saved",
            map
        )
    }

    fun logWishlistRemoved(productId: String, isTop: Boolean) {
        val uiComponent = if (isTop) {
            "product_detail_top"
        } else {
            "product_detail_bottom"
        }
        val map = mutableMapOf(
            "product_id" to productId,
            "ui_component" to uiComponent
        )
        source?.let { map.put("source", it.sourceName) }

        factory.eventWithNameIntentService(
            "item_unsaved",
            map
        )
    }

    fun logWishlistNotificationOpened() {
        factory.eventWithNameIntentService(
            "inapp_notification_opened",
            mapOf("sub_type" to "wishlist")
        )
    }

    fun logProductDetailViewed(
        postId: String?,
        tagId: String?,
        productId: String,
        section: ProductSection?
    ) {
        val eventName = "product_detail"
        val map = mutableMapOf("product_id" to productId)

        postId?.let { map.put("post_id", it) }
        tagId?.let { map.put("tag_id", it) }
        source?.let { map.put("source", it.sourceName) }

        factory.eventWithNameIntentService(eventName, map)
    }

    fun logSimilarProductsViewed(productId: String) {
        factory.eventWithNameIntentService(
            "similar_products", mutableMapOf(
                "similar_to_product_id" to productId
            )
        )
    }

}
