/*
 * Turns a title and products into top-header view data holding one image URL per product, in list
 * order.
 */
package discover.header

import com.zenrizo.clean.presentation.discover.TopHeaderView
import app.product.search.Product

fun createTopHeader(item: List<Product>, title: String): TopHeaderView.TopHeaderViewData =
        item.createTopHeaderItems(title)

private fun List<Product>.createTopHeaderItems(title: String): TopHeaderView.TopHeaderViewData {
    return TopHeaderView.TopHeaderViewData(
            title,
            map {
                // first() throws NoSuchElementException when a product has no images.
                it.images
                        .first()
                        .findClosest(50)
                        .url
            }
    )
}
