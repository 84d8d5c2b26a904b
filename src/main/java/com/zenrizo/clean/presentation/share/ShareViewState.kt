package com.zenrizo.clean.presentation.share

import app.product.search.DomainProductCreate
import app.share.model.Product

/**
 * Different states the share view can have.
 */
sealed class ShareViewState {

    /**
     * Shows or hides the progress layout.
     */
    data class ShowLoader(val visible: Boolean) : ShareViewState()

    /**
     * Opens manual entry pre-filled with productCreate.
     */
    data class ConfirmData(val productCreate: DomainProductCreate) : ShareViewState()

    /**
     * Hands product to the caller and closes.
     */
    data class ReturnProduct(val product: Product) : ShareViewState()

    /**
     * Search page: submit controls hidden.
     */
    object ButtonHidden : ShareViewState()

    object ButtonShown : ShareViewState()
}
