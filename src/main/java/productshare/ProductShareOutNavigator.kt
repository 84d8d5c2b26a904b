package productshare

import androidx.appcompat.app.AppCompatActivity
import app.product.search.Product

/**
 * Where a product screen's open and share actions go; one is made per activity by [Factory].
 */
interface ProductShareOutNavigator {
    fun openProduct(productId: String)

    fun shareProduct(product: Product, closetId: String?)

    interface Factory {
        fun create(activity: AppCompatActivity): ProductShareOutNavigator
    }
}
