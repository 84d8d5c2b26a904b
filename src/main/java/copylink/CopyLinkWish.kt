/*
 * Holds the user's request to create and copy a superlink for a product.
 */
package copylink

import app.product.search.Product
import share.Platform

sealed class CopyLinkWish {

    data class GetSuperLink(
        val product: Product,
        val tagId: String,
        val longUrl: String,
        val platform: Platform
    ) : CopyLinkWish()
}
