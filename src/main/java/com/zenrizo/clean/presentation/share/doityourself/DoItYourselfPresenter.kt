/*
 * Connects the screen to the view model. On create it picks the initial currency, renders every
 * feature state on the main scheduler, and forwards each view wish to the feature. On destroy it
 * disposes both subscriptions and the feature.
 */
package com.zenrizo.clean.presentation.share.doityourself

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import currency.currencies
import currency.WishesScreen
import app.product.search.DomainProductCreate
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.tagit.DoItYourselfViewModel
import java.util.Currency
import java.util.Locale

open class DoItYourselfPresenter(private val view: WishesScreen,
                                 private val feature: DoItYourselfViewModel,
                                 private val product: DomainProductCreate,
                                 private val main: Scheduler) :
    DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  private fun defaultCurrency(availableCurrencies: List<Currency>): Currency {
    // For example, a default locale whose currency is not in the list falls back to EUR.
    val currency = Currency.getInstance(Locale.getDefault())
    return if (availableCurrencies.contains(currency)) {
      currency
    } else {
      Currency.getInstance("EUR")
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    if (product.currency == null) {
      view.setCurrency(defaultCurrency(currencies))
    } else {
      view.setCurrency(product.currency!!)
    }
    // Completion is treated like an error: both throw, so the state stream is expected never to
    // end.
    disposables.add(Observable
        .wrap(feature)
        .observeOn(main)
        .subscribe({ view.render(it) }, { throw RuntimeException(it) }, { throw RuntimeException() }))
    // wishes is read once here, so only a single set of UI streams is built.
    disposables.add(Observable
        .wrap(view.wishes)
        .subscribe({ feature.accept(it) }, { throw RuntimeException(it) }))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // The subscriptions are cleared before the feature is disposed, so no further states reach
    // render.
    disposables.dispose()
    feature.dispose()
  }
}
