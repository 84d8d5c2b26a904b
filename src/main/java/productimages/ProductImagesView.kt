package productimages

import app.product.search.Product
import io.reactivex.Observable as p_2

/**
 * showImages takes Products rather than url strings, plus a fullscreen flag.
 */
interface ProductImagesView {
    fun observeCurrentPage(): p_2<Int>
    fun onRetry()
    fun showImages(images: List<Product>, fullscreen: Boolean)
    fun showEmptyState()
}
