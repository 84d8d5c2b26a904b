/*
 * Serves the highlights feature: showProduct opens product detail with the HIGHLIGHT section, and
 * dismiss hands control to the activity's back handling.
 */
package app.navigation

import app.highlights3.HighlightsOutNavigator
import app.product.search.ProductSection
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import base.BaseActivity

class TagDetailNavigator(
        private val activity: BaseActivity) : HighlightsOutNavigator {

    override fun showProduct(productId: String) {
        activity.startActivity(TagDetailActivity.newIntent(activity, productId, ProductSection.HIGHLIGHT))
    }

    override fun dismiss() {
        // Runs the activity's own back handling, which may pop a fragment or finish the activity.
        activity.onBackPressed()
    }

    class Factory : HighlightsOutNavigator.Factory {
        override fun create(activity: BaseActivity): HighlightsOutNavigator {
            return TagDetailNavigator(activity)
        }
    }
}
