/*
 * Opens TagDetailActivity for a product from the given activity. The intent comes from
 * TagDetailActivity.intentForProduct, and section and event source default to null.
 */
package tagdetail

import app.analytics2.EventSource
import base.BaseActivity
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import app.product.search.Product
import app.product.search.ProductSection

open class TagDetailNavigator(private val activity: BaseActivity) {

    open fun tagDetails(
        product: Product,
        productSection: ProductSection? = null,
        eventSource: EventSource? = null
    ) {
        activity.startActivity(
            TagDetailActivity.intentForProduct(
                activity,
                product,
                eventSource,
                productSection
            )
        )
    }
}
