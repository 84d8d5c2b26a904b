/*
 * Logs product detail and feed section events, turning a ProductSection into a string with
 * toTypeName. That string goes under "source" in product_detail but under "section_type" in the
 * feed event.
 */
package app.analytics2

import app.product.search.ProductSection
import formatting.toTypeName

class ProductDetailEventLogger constructor(
    private val factory: EventLogger,
) {
  fun logProductDetailSection(productId: String, sectionType: ProductSection) {
    factory.eventWithNameIntentService(
        "product_detail", data = mapOf(
        "product_id" to productId,
        "source" to sectionType.toTypeName()
    )
    )
  }

  fun logFeedSectionShown(sectionType: ProductSection) {
    factory.eventWithNameIntentService(
        name = "feed_horizontal_section_shown",
        mapOf("section_type" to sectionType.toTypeName())
    )
  }
}
