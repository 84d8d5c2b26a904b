/*
 * Builds analytics events for collection browsing, item saving and product detail views. Each
 * method passes a fixed event name and a string map to the shared EventLogger. The class holds no
 * state beyond the logger, so calls can come in any order.
 */
package app.analytics2

class CollectionTracker(private val factory: EventLogger) {
  fun trackCollectionBrandFilter(brand: String) {
    factory.eventWithNameIntentService(
      "filter_completed",
      mapOf(
        "brand" to brand,
        "source" to "collection"
      )
    )
  }

  /**
   * Saving and unsaving send the same three keys and differ only in event name. The ui_component
   * key carries the enum's string value, not its constant name.
   */
  fun trackItemSaved(productId: String, uiComponent: UiComponent, source: String) {
    factory.eventWithNameIntentService(
      "item_saved",
      mapOf(
        "product_id" to productId,
        "source" to source,
        "ui_component" to uiComponent.value
      )
    )
  }

  fun trackItemUnsaved(productId: String, uiComponent: UiComponent, source: String) {
    factory.eventWithNameIntentService(
      "item_unsaved",
      mapOf(
        "product_id" to productId,
        "source" to source,
        "ui_component" to uiComponent.value
      )
    )
  }

  fun trackCollectionPageViewed(section: String) {
    factory.eventWithNameIntentService(
      "collection_pages",
      mapOf(
        "section" to section,
        "source" to "collection"
      )
    )
  }

  fun trackEditorialPagesViewed() {
    factory.eventWithNameIntentService("editorial_pages")
  }

  fun trackProductDetailViewed(productId: String, source: String) {
    factory.eventWithNameIntentService(
      "product_detail",
      mapOf(
        "product_id" to productId,
        "source" to source
      )
    )
  }

  enum class UiComponent(val value: String) {
    PRODUCT_PREVIEW("product_preview"),
    PRODUCT_DETAIL_TOP("product_detail_top"),
    PRODUCT_DETAIL_BOTTOM("product_detail_bottom")
  }
}
