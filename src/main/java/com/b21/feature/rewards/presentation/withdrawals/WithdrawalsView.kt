/*
 * Contract for the withdrawals screen: it emits WishAction values, renders each InvoiceState and
 * shows a message for a downloaded file name.
 */
package com.b21.feature.rewards.presentation.withdrawals

import invoice.download.InvoiceState
import io.reactivex.ObservableSource

interface WithdrawalsView {
    fun getWishes(): ObservableSource<WishAction>
    fun render(state: InvoiceState)
    fun showMessage(fileName: String)

    sealed class WishAction {
        object NoAction : WishAction()
        data class RecyclerViewScroll(val position: Int) : WishAction()
        data class DownloadInvoice(val url: String, val date: String) : WishAction()
    }
}
