/*
 * Drives the policy dialog for the lifetime it observes. onCreate subscribes to the view's events:
 * got-it goes back to view.unbind, which in the fragment calls savePolicies, and each link opens
 * its navigator screen. savePolicies runs the update on the use case, returns on the main
 * scheduler and calls view.bind only when the response state is true.
 */
package com.zenrizo.clean.presentation.self.policy

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.policy.SelfPolicyView
import io.reactivex.disposables.CompositeDisposable
import app.user.settings.PolicyAcceptance
import app.util.exhaustive

open class UserPolicyPresenter(
  private val view: SelfPolicyView,
  private val navigator: Navigator,
  private val policiesUseCase: PolicyAcceptance,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
        Observable
            .wrap(view.events)
            .subscribe({ event ->
              when (event) {
                is UserPolicyEvent.ClickedGotIt -> view.unbind()
                is UserPolicyEvent.ClickedMarketingLink -> navigator.showPrivacySectors()
                is UserPolicyEvent.ClickedTermsLink -> navigator.showTerms()
                is UserPolicyEvent.ClickedPrivacyLink -> navigator.showPrivacy()
              }.exhaustive()
            },
            ErrorRethrower)
    )
  }

  open fun savePolicies(privacyAccepted: Boolean, announcementsAccepted: Boolean) {
    disposables.add(
        policiesUseCase.updatePolicies(privacyAccepted, announcementsAccepted)
            .observeOn(main)
            .subscribe { response ->
              if (response.state) view.bind()
            }
    )
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Unlike clear, dispose makes the composite dispose anything added later, so a savePolicies
    // call after onDestroy never delivers.
    disposables.dispose()
  }

  // Errors in the event stream are not expected and are rethrown.
  private object ErrorRethrower : (Throwable) -> Unit {

    override fun invoke(error: Throwable): Unit = throw RuntimeException(error)
  }
}
