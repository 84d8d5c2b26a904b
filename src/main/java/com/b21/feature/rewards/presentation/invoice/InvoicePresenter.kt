/*
 * Binds the invoice view to the feature for the lifetime of a lifecycle owner. On create it
 * renders every state, routes news to closing the screen or showing an error, and forwards view
 * intents. Load and accept intents become wishes to the feature, while the superlinks intent goes
 * straight to the navigator. On destroy all three subscriptions are disposed.
 */
package com.b21.feature.rewards.presentation.invoice

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profiles.ContestType
import app.rewards.navigation.RewardsNavigator
import app.util.exhaustive
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class InvoicePresenter(
    private val view: InvoiceView,
    private val feature: InvoiceFeature,
    private val navigator: RewardsNavigator
) : DefaultLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    // Errors and completion of these streams are unexpected, so they are rethrown.
    override fun onCreate(owner: LifecycleOwner) {
        compositeDisposable.add(
            feature.subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        compositeDisposable.add(
            feature.news()
                .subscribe({ news ->
                    when (news) {
                        InvoiceNews.ClosePageNews -> view.closeScreen()

                        InvoiceNews.ShowErrorNews -> view.showErrorMessage()
                    }

                }, { throw RuntimeException(it) }, { throw RuntimeException() })
        )


        compositeDisposable.add(
            Observable.wrap(view.cyvoRa)
                .subscribe({ intent ->
                    when (intent) {
                        InvoiceView.ViewIntent.LoadIntent -> feature.accept(InvoiceWish.LoadWish)

                        InvoiceView.ViewIntent.OpenSuperlinksIntent -> {
                            navigator.openPromotedRewardsInfo(
                                userStatus = ContestType.WITH_SUPERLINKS,
                                showBrands = false
                            )
                        }

                        InvoiceView.ViewIntent.AcceptIntent -> feature.accept(InvoiceWish.AcceptWish)
                    }.exhaustive

                }, { throw RuntimeException(it) })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes the subscriptions but leaves the container reusable, so a later
        // onCreate can add new ones.
        compositeDisposable.clear()
    }

}
