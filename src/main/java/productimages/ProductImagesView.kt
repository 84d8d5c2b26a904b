/*
 * Contract for a screen that pages product images and shows retry or empty states.
 */
package productimages

import app.product.search.Product
import io.reactivex.Observable

interface ProductImagesView {
    fun observeCurrentPage(): Observable<Int>
    fun onRetry()
    fun showImages(images: List<Product>, fullscreen: Boolean)
    fun showEmptyState()
}
