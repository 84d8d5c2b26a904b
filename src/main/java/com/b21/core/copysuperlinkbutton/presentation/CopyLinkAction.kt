/*
 * Describes the one user action the copy-link button emits: copying a product's link for a
 * platform.
 */
package com.b21.core.copysuperlinkbutton.presentation

import app.product.search.Product
import share.Platform

sealed class CopyLinkAction {
    data class CopyLink(
        val product: Product,
        val tagId: String,
        val longUrl: String,
        val platform: Platform
    ) : CopyLinkAction()
}
