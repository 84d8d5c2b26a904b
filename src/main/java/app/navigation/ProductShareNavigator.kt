/*
 * Connects product sharing to the app. openProduct forwards the id to Navigator.showCombine.
 * shareProduct shows a ShareFragment under the tag "share_look_dialog", which differs from the
 * "share_dialog" tag used by BaseNavigator, and closetId may be null.
 */
package app.navigation

import app.product.search.Product
import com.b21.feature.share.presentation.share.ShareFragment
import androidx.appcompat.app.AppCompatActivity
import productshare.ProductShareOutNavigator

class ProductShareNavigator(
        private val navigator: Navigator,
        private val activity: AppCompatActivity
) : ProductShareOutNavigator {

    override fun openProduct(productId: String) {
        navigator.showCombine(productId)
    }

    override fun shareProduct(product: Product, closetId: String?) {
        ShareFragment.newProductInstance(product, closetId)
                .show(activity.supportFragmentManager, "share_look_dialog")
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : ProductShareOutNavigator.Factory {
        override fun create(activity: AppCompatActivity): ProductShareOutNavigator {
            return ProductShareNavigator(factory.createNavigator(activity), activity)
        }
    }
}
