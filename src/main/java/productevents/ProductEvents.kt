package productevents

import app.analytics2.EventSource
import app.combine.CombineGridLayout.CombineKey
import app.product.search.Product
import base.BaseActivity
import com.b21.feature.share.presentation.share.ShareFragment
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import navigation.SimpleProductNavigator

/**
 * Where the simple product detail screen leads from its activity: the posts that combine the
 * product open on their own screen, and the product's menu is its share sheet, shown with the
 * image the screen picked. eventSource names the screen these product events come from.
 */
class ProductEvents(
    private val activity: BaseActivity,
    val eventSource: EventSource
) : SimpleProductNavigator {

    override fun openCombines(productId: String) {
        activity.startActivity(BasicScreenActivity.launcher.newIntent(activity, CombineKey(productId)))
    }

    override fun openProductMenu(product: Product, imageUrl: String?) {
        ShareFragment.newProductInstance(product, imageUrl)
            .show(activity.supportFragmentManager, "share_dialog")
    }
}
