/*
 * Handles actions from the recently viewed section and tags every navigation and analytics call
 * with the RECENTLY_VIEWED section.
 */
package app.injection

import app.analytics2.ProductDetailEventLogger
import app.navigation.MainNavigation
import app.product.search.ProductSection

public open class RecentlyViewedController(
  private val navigator: MainNavigation,
  private val eventManager: ProductDetailEventLogger,
) {

  private val source: ProductSection = ProductSection.RECENTLY_VIEWED

  /**
   * Only logs that the section was shown; nothing is cleared here.
   */
  public open fun clear() {
    eventManager.logFeedSectionShown(source)
  }

  public open fun openProduct(productId: String) {
    // Navigation runs before the analytics event is logged.
    navigator.openProductDetail(productId, source)
    eventManager.logProductDetailSection(productId, source)
  }
}
