package tagdetail

import app.analytics2.EventSource
import android.view.View
import base.BaseActivity
import app.product.search.Product
import app.product.search.ProductSection
import app.share.superlink.SuperlinkTag as ActivityController

/**
 * Nearly every parameter is nullable, so implementations must handle missing values; showError is
 * the exception.
 */
interface TagDetailView {
    interface Factory {
        /**
         * activity may be null, and implementations have to cope with that.
         */
        fun create(activity: BaseActivity?): TagDetailView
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
    fun showTags(tagRequests: List<ActivityController>, productName: String?, brandName: String?)
    fun showTitle(title: String)
    fun showTagInfo(productCode: String, vto: String, tagTypeCodeVersion: String)
    fun showTagLabels(tagLabel: String, brandName: String)
    fun hideProgress()
    fun showError(string: String)
}
