/*
 * Declares the display calls a tag detail screen implements, plus a Factory that builds one from a
 * BaseActivity, which TagDetailViews.create uses. The interface holds no state and fixes no call
 * order. Each implementation decides what its show and hide methods render.
 */
package tagdetail

import app.analytics2.EventSource
import android.view.View
import base.BaseActivity
import app.product.search.Product
import app.product.search.ProductSection
import app.share.superlink.SuperlinkTag

/**
 * The product screen's navigation: share dialogs and the screens it opens (ProductNavigator).
 */
interface TagDetailView {
    /**
     * Lets callers obtain a view without knowing its class; create takes the hosting activity.
     */
    interface Factory {
        fun create(activity: BaseActivity): TagDetailView
    }

    fun showTagDetails(
        productType: String,
        createdAt: String,
        productName: String,
        productImageUrl: String,
        brandName: String?
    )

    fun showProduct(
        product: Product,
        productName: String?,
        productPrice: String?,
        productImageUrl: String?,
        productSection: ProductSection?
    )

    fun showImages(imageUrls: List<String>, index: Int, review: View?)
    fun showTagStatus(status: String, wasReviewed: EventSource)
    fun showTags(tagRequests: List<SuperlinkTag>, productName: String?, brandName: String?)
    fun showTitle(title: String)
    fun showTagInfo(productCode: String, vto: String, tagTypeCodeVersion: String)
    fun showTagLabels(tagLabel: String, brandName: String)
    fun hideProgress()
    fun showError(string: String)
}
