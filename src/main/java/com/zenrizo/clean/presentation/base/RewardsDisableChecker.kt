/*
 * On each start, subscribes to the rewards banner A/B test use case's isEnabled result. When it
 * emits true, shows an alert saying the rewards feature is disabled and then calls disable on the
 * use case. The result is delivered on the main scheduler because it builds and shows a dialog.
 * onStop clears the subscription, so a result that arrives after stop shows nothing.
 */
package com.zenrizo.clean.presentation.base

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.abtest.domain.usecase.RewardsBannerAbTestUseCase
import app.common.ui.resources.R
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

open class RewardsDisableChecker(
    private val activity: Activity,
    private val rewardsBannerABTestUseCase: RewardsBannerAbTestUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Cleared rather than disposed in onStop, so the same container still accepts the subscription
     * added by the next onStart.
     */
    private val disposables = CompositeDisposable()

    private fun showDisabledDialog() {
        val builder = AlertDialog.Builder(activity)
        with(builder) {
            setTitle(R.string.rewards_disabled_feature_popup_dormant_countries_title)
            setMessage(R.string.rewards_disabled_feature_popup_dormant_countries_message)
            setPositiveButton(R.string.general_popup_ok_button, null)
            create().show()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Observed on main because the result builds and shows a dialog. Errors are ignored,
        // so no dialog is shown.
        disposables.add(
            rewardsBannerABTestUseCase.isEnabled()
                .observeOn(main)
                .subscribe({ shouldShowDialog ->
                    if (shouldShowDialog) {
                        showDisabledDialog()
                        rewardsBannerABTestUseCase.disable()
                    }
                }, { })
        )
    }
}
