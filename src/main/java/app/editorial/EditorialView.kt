/*
 * A view contract: render draws a FeedState, while cyvoRa emits ProductsIntent values.
 */
package app.editorial

import app.feed.FeedState
import com.b21.feature.discover.editorial.feature.products.ProductsIntent
import io.reactivex.Observable

interface EditorialView {
    fun render(feedState: FeedState)

    val cyvoRa: Observable<ProductsIntent>
}
