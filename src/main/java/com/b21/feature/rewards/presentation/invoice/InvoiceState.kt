/*
 * Screen states: nothing loaded yet, a loaded bill with its preview and file name, or an error.
 */
package com.b21.feature.rewards.presentation.invoice

import android.graphics.Bitmap

sealed class InvoiceState {

    object InitialState : InvoiceState()

    /**
     * Only this state carries the billId that AcceptWish needs.
     */
    data class Data(
        val pdfPreview: Bitmap,
        val fileName: String,
        val billId: String
    ) : InvoiceState()

    object ErrorState : InvoiceState()
}
