/*
 * Mutations are functions from the current invoice state to the next one. BillReceived replaces
 * the state with Data, ShowErrorMutation with ErrorState and ResetStateMutation with InitialState.
 * IgnoreMutation, PassThroughMutation and NoOpMutation return the state unchanged and differ only
 * in type, which the news mapper inspects to emit events.
 */
package com.b21.feature.rewards.presentation.invoice

import android.graphics.Bitmap

sealed class InvoiceMutation : (InvoiceState) -> InvoiceState {

    data class BillReceived(
        val preview: Bitmap,
        val fileName: String,
        val billId: String
    ) : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return InvoiceState.Data(
                pdfPreview = preview,
                fileName = fileName,
                billId = billId
            )
        }
    }

    object ShowErrorMutation : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return InvoiceState.ErrorState
        }
    }

    object IgnoreMutation : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return currentState
        }
    }

    /**
     * Emitted first in every accept flow; the news mapper turns it into ShowErrorNews.
     */
    object PassThroughMutation : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return currentState
        }
    }

    /**
     * Emitted when accepting fails; the news mapper turns it into ClosePageNews.
     */
    object NoOpMutation : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return currentState
        }
    }

    object ResetStateMutation : InvoiceMutation() {
        override fun invoke(currentState: InvoiceState): InvoiceState {
            return InvoiceState.InitialState
        }
    }
}
