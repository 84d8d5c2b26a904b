/*
 * Watches the policy-acceptance stream for as long as its owner lives, and shows the policy dialog
 * each time a result arrives whose payload is false. The subscription starts in onCreate and
 * delivers on the main scheduler, so the fragment transaction runs there. It is held in a
 * composite that onDestroy clears.
 */
package com.zenrizo.clean.presentation.self.policy

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Response
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.user.settings.PolicyAcceptance

open class UserPolicyChecker(
  private val activity: AppCompatActivity,
  private val policiesUseCase: PolicyAcceptance,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    val policiesDisposable =
        policiesUseCase.observeAcceptedPolicies()
            .observeOn(main)
            .subscribe(::onPolicyResult)

    disposables.add(policiesDisposable)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.clear()
  }

  /**
   * A response without a payload, as a failed fetch gives, changes nothing.
   */
  private fun onPolicyResult(response: Response<Boolean, Boolean>) {
    response.data?.let(::handlePolicyResult)
  }

  private fun handlePolicyResult(payload: Boolean) {
    // A true payload does nothing. Each false payload shows another dialog, because the tag does
    // not stop a second show.
    if (!payload) showPopup()
  }

  private fun showPopup() {
    UserPolicyFragment
        .create()
        .show(activity.supportFragmentManager, "user_policy_popup")
  }
}
