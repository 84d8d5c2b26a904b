/*
 * A similar-products view reused for recently seen products. The constructor sets the title and
 * hides the see-all link. showItems maps the items to image view models and binds them, and taps
 * go to the injected controller.
 */
package app.injection

import android.content.Context
import app.feed.products.ProductImageViewModel
import app.feed.products.SimilarProductsView
import app.product.search.SeenProduct
import app.profiles.ContestType
import com.zenrizo.clean.presentation.post.PostView
import com.zenrizo.R

public class RecentlyViewedView : SimilarProductsView {

  public constructor(context: Context) : super(context) {
    setTitleText(R.string.recentlyViewedTitle)
    hideSeeAll()
  }

  /**
   * Injection through the component sets controller, which must happen before showItems. Otherwise
   * the lateinit access throws.
   */
  @Suppress("unused")
  public constructor(context: Context, component: PostView) : this(context) {
    component.inject(this)
  }

  public fun showItems(items: List<SeenProduct>, userStatus: ContestType) {
    val productViewModels = items.map { ProductImageViewModel(it.id, it.img, it.hasCommission) }
    bindProducts(productViewModels, { controller.openProduct(it) }, userStatus)
    // Runs on every showItems call, so the section-shown event is logged once per bind.
    controller.clear()
  }

  public lateinit var controller: RecentlyViewedController
}
