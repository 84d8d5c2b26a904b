package com.b21.feature.rewards.presentation.withdrawals

import invoice.download.InvoiceState as State
import io.reactivex.ObservableSource as s_2

interface WithdrawalsView {
    fun getWishes(): s_2<WishAction>
    fun render(state: State)
    fun showMessage(fileName: String)

    /**
     * WithdrawalsPresenter maps each action to one InvoiceWish, and NoAction becomes Reset.
     */
    sealed class WishAction {
        object NoAction : WishAction()
        data class RecyclerViewScroll(val position: Int) : WishAction()
        data class DownloadInvoice(val url: String, val date: String) : WishAction()
    }
}
