package app.navigation

import app.highlights3.HighlightsPresenter2
import app.product.search.ProductSection
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import base.BaseActivity

class TagDetailNavigator(
        private val activity: BaseActivity) : HighlightsPresenter2 {

    /**
     * The product screen is always opened with ProductSection.HIGHLIGHT, whatever the caller's
     * context.
     */
    override fun showMessage(productId: String) {
        activity.startActivity(TagDetailActivity.newIntent(activity, productId, ProductSection.HIGHLIGHT))
    }

    /**
     * dismiss goes through the activity's back handling, so it follows whatever back behaviour
     * that activity defines.
     */
    override fun dismiss() {
        activity.onBackPressed()
    }

    class Factory : HighlightsPresenter2.Factory {
        override fun create(activity: BaseActivity): HighlightsPresenter2 {
            return TagDetailNavigator(activity)
        }
    }
}
