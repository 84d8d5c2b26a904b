/*
 * Holds the one action the handler runs: fetch a superlink for a product's tag.
 */
package copylink

import app.product.search.Product
import share.Platform

sealed class CopyLinkAction {

    data class GetSuperLink(
            val product: Product,
            val tagId: String,
            val longUrl: String,
            val platform: Platform
    ) : CopyLinkAction()

}
