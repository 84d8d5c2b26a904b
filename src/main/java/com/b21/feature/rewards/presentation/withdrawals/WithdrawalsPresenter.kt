package com.b21.feature.rewards.presentation.withdrawals

import androidx.lifecycle.DefaultLifecycleObserver as c_2
import androidx.lifecycle.LifecycleOwner as n_2
import app.rewards.R
import ui.SnackbarHelper
import app.util.exhaustive
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsView.WishAction
import invoice.download.InvoiceStore
import invoice.download.InvoiceWish
import invoice.download.InvoiceEvent as News
import io.reactivex.Observable as p_2
import io.reactivex.disposables.CompositeDisposable as b_2

class WithdrawalsPresenter(
    private val view: WithdrawalsView,
    private val feature: InvoiceStore,
    private val snackbarHelper: SnackbarHelper
) : c_2 {

    /**
     * Every subscription made in e is added here so that onDestroy can act on all of them at once.
     */
    private val disposables = b_2()

    override fun onCreate(owner: n_2) {
        // State stream: errors and completion are not expected
        disposables.add(feature.subscribe(
            { view.render(it) },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

        disposables.add(feature.news().subscribe(
            { news(it) },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

        // Forward the view's wishes to the feature
        disposables.add(p_2.wrap(view.getWishes()).subscribe({
            // With .exhaustive, every WishAction subtype must be handled, so each one maps to
            // exactly one InvoiceWish.
            when (it) {
                is WishAction.RecyclerViewScroll -> feature.accept(InvoiceWish.Scroll(it.position))
                is WishAction.DownloadInvoice -> feature.accept(InvoiceWish.DownloadInvoice(it.url, it.date))
                // NoAction is not ignored: it sends Reset to the feature.
                WishAction.NoAction -> feature.accept(InvoiceWish.Reset)
            }.exhaustive
        }, {
            // Errors from the view's wish stream are rethrown rather than swallowed.
            throw RuntimeException(it)
        }))
    }

    private fun news(news: News) {
        when (news) {
            is News.DownloadSuccessful -> view.showMessage(news.fileName)
            // Idle shows one shared snackbar string, with no separate text for each outcome.
            News.Idle -> snackbarHelper.show(R.string.rewards_invoices_download_success_or_fail_messages)
        }.exhaustive
    }

    override fun onDestroy(owner: n_2) {
        disposables.clear()
    }
}
