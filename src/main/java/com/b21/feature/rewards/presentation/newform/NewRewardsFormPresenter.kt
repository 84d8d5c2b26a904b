/*
 * Connects the rewards billing form view to the form feature while its lifecycle owner is alive.
 * On create it subscribes to three streams: feature states are rendered on the view, news events
 * become navigation calls, and view intents become feature intents. Errors on any of the three
 * streams, and completion of the feature and news streams, are thrown as RuntimeException. One
 * CompositeDisposable holds all the subscriptions, and onDestroy disposes them together.
 */
package com.b21.feature.rewards.presentation.newform

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.RewardsNewFormView
import app.rewards.navigation.RewardsNavigator
import app.util.exhaustive
import com.b21.feature.rewards.presentation.newform.feature.FeatureIntent
import app.rewards.billing.FormState
import com.b21.feature.rewards.presentation.newform.feature.News
import app.rewards.billing.RewardsFormFeature
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class NewRewardsFormPresenter(
    private val view: RewardsNewFormView,
    private val feature: RewardsFormFeature,
    private val navigator: RewardsNavigator
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * An accepted event opens the accepted-invoice screen for its invoice id. An origin event
     * returns to where the form came from: WITHDRAW opens the invoice screen and EDIT_DETAILS goes
     * back. The when is an expression here, so it must cover every News subtype.
     */
    private fun news(news: News) {
        return when (news) {
            is News.Accepted -> {
                navigator.openInvoiceAccepted(news.invoiceId)
            }
            is News.Origin -> when (news.origin) {
                NewRewardsFormActivity.FormOrigin.WITHDRAW -> navigator.openInvoice()
                NewRewardsFormActivity.FormOrigin.EDIT_DETAILS -> navigator.goBack()
            }
        }.exhaustive
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {

        // States go to StateRenderer. Errors and completion both throw.
        disposables.add(
            feature
                .subscribe(
                    StateRenderer(),
                    FeatureErrorRethrower,
                    ::throwOnFeatureComplete
                )
        )

        disposables.add(
            feature.news().subscribe(
                NewsReference(this),
                IntentErrorRethrower,
                ::throwOnIntentsComplete
            )
        )

        // Observable.wrap adapts view.cyvoRa into an Observable of user intents. No completion
        // handler is passed, so completion of this stream is ignored rather than thrown.
        disposables.add(
            Observable.wrap(view.cyvoRa).subscribe(
                IntentForwarder(),
                BillingErrorRethrower
            )
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable also disposes anything added to it later. A second
        // onCreate on this instance would therefore lose its subscriptions at once.
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * This is a nested class, not an inner one. It holds the presenter explicitly and passes each
     * news event to the private news handler.
     */
    private class NewsReference constructor(
        private val presenter: NewRewardsFormPresenter
    ) : (News) -> Unit {

        override fun invoke(news: News) {
            presenter.news(news)
        }
    }

    private inner class StateRenderer : (FormState) -> Unit {
        override fun invoke(viewState: FormState) {
            view.render(viewState)
        }
    }

    /**
     * Each view intent becomes the feature intent of the same name, with its billing information
     * and origin passed through unchanged.
     */
    private inner class IntentForwarder : (UserIntent) -> Unit {
        override fun invoke(intent: UserIntent) {
            return when (intent) {
                is UserIntent.SendBillingInfo -> {
                    feature.accept(
                        FeatureIntent.SendBillingInfo(
                            intent.billingInformation,
                            intent.from
                        )
                    )
                }
                is UserIntent.SendBillingInfoSpainParticular -> {
                    feature.accept(
                        FeatureIntent.SendBillingInfoSpainParticular(
                            intent.billingInformation,
                            intent.from
                        )
                    )
                }
            }.exhaustive
        }
    }

    /**
     * Wraps any error from the view's intent stream in a RuntimeException and throws it.
     */
    private object BillingErrorRethrower : (Throwable) -> Unit {

        override fun invoke(cause: Throwable) {
            throw RuntimeException(cause)
        }
    }

    /**
     * Does the same for errors from the feature state stream.
     */
    private object FeatureErrorRethrower : (Throwable) -> Unit {

        override fun invoke(cause: Throwable) {
            throw RuntimeException(cause)
        }
    }

    private object IntentErrorRethrower : (Throwable) -> Unit {

        override fun invoke(cause: Throwable) {
            throw RuntimeException(cause)
        }
    }

    companion object {

        // The observed streams are never expected to complete.
        private fun throwOnFeatureComplete() {
            throw RuntimeException()
        }

        private fun throwOnIntentsComplete() {
            throw RuntimeException()
        }
    }
}
