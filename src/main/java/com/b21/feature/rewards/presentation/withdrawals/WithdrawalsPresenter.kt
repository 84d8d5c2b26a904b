/*
 * Connects a withdrawals screen to an invoice store for the lifetime of a lifecycle owner. In
 * onCreate it renders each store state on the view, turns each one-off store event into a view
 * message or snackbar, and converts each view wish into a store wish. All three subscriptions
 * share one CompositeDisposable that onDestroy clears, and any error these streams signal is
 * rethrown as a RuntimeException.
 */
package com.b21.feature.rewards.presentation.withdrawals

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.rewards.R
import ui.SnackbarHelper
import app.util.exhaustive
import com.b21.feature.rewards.presentation.withdrawals.WithdrawalsView.WishAction
import invoice.download.InvoiceStore
import invoice.download.InvoiceWish
import invoice.download.InvoiceEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class WithdrawalsPresenter(
    private val view: WithdrawalsView,
    private val feature: InvoiceStore,
    private val snackbarHelper: SnackbarHelper
) : DefaultLifecycleObserver {

    /**
     * Every subscription made in onCreate is added here so that onDestroy can act on all of them at
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // State stream: errors and completion are not expected
        disposables.add(feature.subscribe(
            { view.render(it) },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

        // One-off events go through news(), and as with states, an error or completion is rethrown
        // rather than handled.
        disposables.add(feature.news().subscribe(
            { news(it) },
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

        // Forward the view's wishes to the feature
        disposables.add(Observable.wrap(view.getWishes()).subscribe({
            // NoAction resets the store, while scroll and download wishes pass their position, url
            // and date on unchanged.
            when (it) {
                is WishAction.RecyclerViewScroll -> feature.accept(InvoiceWish.Scroll(it.position))
                is WishAction.DownloadInvoice -> feature.accept(InvoiceWish.DownloadInvoice(it.url, it.date))
                WishAction.NoAction -> feature.accept(InvoiceWish.Reset)
            }.exhaustive
        }, {
            throw RuntimeException(it)
        }))
    }

    private fun news(news: InvoiceEvent) {
        when (news) {
            is InvoiceEvent.DownloadSuccessful -> view.showMessage(news.fileName)
            // Idle shows a fixed string resource through the snackbar helper, not the view,
            // whereas a successful download gives the view only its file name.
            InvoiceEvent.Idle -> snackbarHelper.show(R.string.rewards_invoices_download_success_or_fail_messages)
        }.exhaustive
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes every subscription but leaves the container usable for later additions.
        disposables.clear()
    }
}
