/*
 * Presenter that drives the contact screen as a lifecycle observer. On create it shows three fixed
 * addresses and then subscribes to the view's click intents. For each click it reads the username
 * once and records the analytics event for the chosen contact. It then asks the navigator for a
 * feedback email to that contact's address, passing the username. The subscription lives in a
 * CompositeDisposable that is cleared on destroy.
 */
package com.b21.feature.rewards.presentation.contact

import app.rewards.analytics.RewardsContactUsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contacts.ContactEmails
import app.rewards.navigation.RewardsNavigator
import app.user.settings.UsernameFlow
import app.util.exhaustive

open class RewardsContactPresenter(
    private val view: ContactView,
    private val usernameUseCase: UsernameFlow,
    private val navigator: RewardsNavigator,
    private val eventManager: RewardsContactUsTracker
) : DefaultLifecycleObserver {

    /**
     * Holds the click subscription; clear leaves the container reusable, so a later onCreate could
     * add a new one.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The addresses shown here and the ones chosen in the subscriber below are written separately,
     * so the two must be kept identical.
     */
    override fun onCreate(owner: LifecycleOwner) {
        //@formatter:off
        view.showContacts(
            ContactEmails(
                paymentEmail = "payments@rewards.example",
                invoicesEmail = "invoices@rewards.example",
                otherEmail = "hello@rewards.example"
            )
        )
        //@formatter:on

        disposables.add(
            view.wishes
                .flatMap {
                    // pairs the chosen contact with the username sent along in the email
                    usernameUseCase.observeUsername()
                        .take(1)
                        .toObservable()
                        .map { response -> it to response.payload!! }
                }
                .subscribe({
                    // Each click yields exactly one pair, because take(1) ends the username lookup
                    // after its first value. Rapid clicks still each send an email, since flatMap
                    // keeps every inner stream.
                    val (intent, email) = it

                    // Each branch records its analytics event first; let then drops that result
                    // and returns the address. For example, InvoicesClick tracks the invoices
                    // event and mails the invoices address with subject Rewards Feedback.
                    navigator.sendFeedbackEmail(
                        exhaustive(
                            when (intent) {
                                is ContactView.UserIntent.PaymentClick ->
                                    eventManager.trackPaymentsContactOpened()
                                        .let { "payments@rewards.example" }
                                is ContactView.UserIntent.InvoicesClick ->
                                    eventManager.trackInvoicesContactOpened()
                                        .let { "invoices@rewards.example" }
                                is ContactView.UserIntent.Other ->
                                    eventManager.trackOtherContactOpened()
                                        .let { "hello@rewards.example" }
                            }
                        ),
                        "Rewards Feedback",
                        email
                    )
                }) {
                    // Any stream error, including a null payload hitting !! above, ends the
                    // subscription and is rethrown wrapped in RuntimeException.
                    throw RuntimeException(it)
                }
        )
    }

    /**
     * Disposing here means no navigation or tracking fires after the screen is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
