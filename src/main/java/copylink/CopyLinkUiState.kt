/*
 * Defines the screen models the reducer produces: empty after a failure, a plain link, or a link
 * with brand and prices for Instagram and WhatsApp.
 */
package copylink

import app.model.Price
import share.Platform

sealed class CopyLinkUiState {

    object EmptyUiState : CopyLinkUiState()

    data class Link(
            val productImageUrl: String?,
            val url: String,
            val platform: Platform
    ) : CopyLinkUiState()

    data class LinkCreativity(
            val tagId: String,
            val productImageUrl: String?,
            val url: String,
            val brandName: String,
            val price: Price?,
            val originalPrice: Price?,
            val platform: Platform
    ) : CopyLinkUiState()
}
