/*
 * Logs product and post engagement: product detail views, saves and unsaves, leads, tag views,
 * notification opens and profile tab changes. Factory.create fixes an optional EventSource for
 * each instance. The detail, save, unsave and lead events add its sourceName under "source" only
 * when it is non-null, while tag views require it. Item saves, post saves and leads also go to
 * AppsFlyer first, and leads also go to Facebook.
 */
package app.analytics2

import app.product.search.ProductSection
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import formatting.toTypeName

/**
 * source may be null. Events that add it then just omit the key, but logTagViewed dereferences it
 * with !!.
 */
class ProductEventLogger @AssistedInject constructor(
    private val factory: EventLogger,
    @Assisted private val source: EventSource?,
    private val appsFlyerWrapper: AppsFlyerWrapper,
    private val facebookLogger: FacebookLogger,
) {

  @AssistedInject.Factory
  interface Factory {
    fun create(source: EventSource?): ProductEventLogger
  }

  // for new product detail analytics, pass the tag_id and uiComponent, post_id of the source
  // from which the product was clicked
  fun logProductDetailWithOrigin(
    postId: String,
    tagId: String,
    productId: String,
    eventOrigin: ProductEventOrigin
  ) {
    // Both public detail entry points lead into logProductDetailView. This one fills in post, tag
    // and origin, so CARD yields ui_component "card".
    logProductDetailView(postId, tagId, productId, eventOrigin)
  }

  fun logProductDetail(productId: String) {
    // Only the product id is passed, so the event holds product_id, plus source when it is set.
    logProductDetailView(productId = productId)
  }

  fun logSimilarProducts(productId: String) {
    factory.eventWithNameIntentService("similar_products", data = mutableMapOf("similar_to_product_id" to productId))
  }

  fun logItemSaved(productId: String, tagId: String?) {
    // This AppsFlyer event is sent first, always, and with no data, before the EventLogger event.
    appsFlyerWrapper.trackEvent("add_wishlist")
    factory.eventWithNameIntentService("item_saved", mutableMapOf(
        "product_id" to productId,
        "ui_component" to "product_preview"
    ).apply {
      // Optional keys are added only when present. For example, with source Closet and tagId null
      // the data is product_id, ui_component "product_preview" and source "closet".
      source?.let {
        put("source", it.sourceName)
      }
      tagId?.let {
        put("tag_id", it)
      }
    })
  }

  fun logItemUnsaved(productId: String) {
    factory.eventWithNameIntentService("item_unsaved", mutableMapOf(
        "product_id" to productId,
        "ui_component" to "product_preview"
    ).apply {
      source?.let {
        put("source", it.sourceName)
      }
    })
  }

  /**
   * Both notification events share one name and differ only in sub_type.
   */
  fun logClosetsNotificationOpened() {
    factory.eventWithNameIntentService(
        name = "inapp_notification_opened",
        data = mapOf("sub_type" to "closets")
    )
  }

  fun logWishlistNotificationOpened() {
    factory.eventWithNameIntentService(
        name = "inapp_notification_opened",
        data = mapOf("sub_type" to "wishlist")
    )
  }

  fun logPostSaved(postId: String, closetId: String) {
    appsFlyerWrapper.trackEvent("save_post")
    factory.eventWithNameIntentService("post_saved", mutableMapOf(
        "post_id" to postId,
        "closet_id" to closetId
    ).apply {
      source?.let {
        put("source", it.sourceName)
      }
    }
    )
  }

  /**
   * Unlike logPostSaved, this sends no AppsFlyer event.
   */
  fun logPostUnsaved(postId: String, closetId: String) {
    factory.eventWithNameIntentService("post_unsaved", mutableMapOf(
        "post_id" to postId,
        "closet_id" to closetId
    ).apply {
      source?.let {
        put("source", it.sourceName)
      }
    }
    )
  }

  fun logProfileTopbarChanged(ownerId: String, tabType: SavedCollection?) {
    factory.eventWithNameIntentService("profile_topbar_changed", mutableMapOf(
        "owner_id" to ownerId
    ).apply {
      // tab_type is added only for a non-null tabType, using its getSourceName.
      tabType?.let {
        put("tab_type", it.getSourceName())
      }
    }
    )
  }

  /**
   * lead sent from product preview
   */
  fun logLeadFromPreview(
    postId: String,
    tagId: String,
    productId: String
  ) {
    logLeadEvent(postId = postId, tagId = tagId, productId = productId)
  }

  /**
   * Reports the lead to three sinks in order: AppsFlyer, then Facebook, then EventLogger. The data
   * always holds product_id and ui_component "product_preview", and holds post_id, tag_id and
   * source only when they are non-null.
   */
  private fun logLeadEvent(
    postId: String?,
    tagId: String?,
    productId: String,
    productSection: ProductSection? = null
  ) {
    appsFlyerWrapper.trackEvent("lead")
    facebookLogger.logLead()
    factory.eventWithNameIntentService(
        name = "lead",
        data = mutableMapOf(
            "product_id" to productId,
        ).apply {
          postId?.let { put("post_id", it) }
          tagId?.let { put("tag_id", it) }
          put("ui_component", "product_preview")
          source?.let { put("source", it.sourceName) }
          productSection?.let {
            put("source", it.toTypeName())
          }
        }
    )
  }

  /**
   * The defaults let logProductDetail send just product_id; each nullable argument adds its key
   * only when it is non-null.
   */
  private fun logProductDetailView(
    postId: String? = null,
    tagId: String? = null,
    productId: String,
    eventOrigin: ProductEventOrigin? = null
  ) {
    factory.eventWithNameIntentService(
        name = "product_detail",
        data = mutableMapOf(
            "product_id" to productId
        ).apply {
          postId?.let { put("post_id", it) }
          tagId?.let { put("tag_id", it) }
          // ui_component is the origin's value, "button" or "card"; without an origin the key is
          // absent.
          eventOrigin?.let { put("ui_component", it.value) }
          source?.let { put("source", it.sourceName) }
        }
    )
  }

  enum class ProductEventOrigin(val value: String) {
    BUTTON("button"),
    CARD("card")
  }

  fun logHorizontalTagViewed(postId: String, tagId: String, ownerId: String) {
    // The gesture string tells the two tag-view paths apart: "horizontal_scroll" here and "tag"
    // for a tap.
    logTagViewed(postId, tagId, ownerId, "horizontal_scroll")
  }

  fun logTagTapViewed(postId: String, tagId: String, ownerId: String) {
    logTagViewed(postId, tagId, ownerId, "tag")
  }

  /**
   * source is required here: the !! throws NullPointerException when the logger was created with a
   * null source.
   */
  private fun logTagViewed(postId: String, tagId: String, ownerId: String, gesture: String) {
    factory.eventWithNameIntentService(
        name = "tag_viewed",
        data = mutableMapOf(
            "post_id" to postId,
            "tag_id" to tagId,
            "owner_id" to ownerId,
            "source" to source!!.sourceName,
            "gesture" to gesture
        )
    )
  }
}
