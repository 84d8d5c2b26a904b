/*
 * Shows a three-option privacy dialog when the observed activity starts, for as long as the
 * privacy policy is not marked as seen. onStart asks the get use case for the seen flag and, if it
 * is false, builds a ChoiceDialog whose listener holds both the dialog and this checker. Options 0
 * and 1 open a web view on the policy or terms page and leave the dialog open. Option 2 publishes
 * the acceptance event, stores the seen flag through the set use case and dismisses the dialog.
 * Because the flag is read on each onStart, the dialog comes back on every start until option 2 is
 * chosen.
 */
package com.zenrizo.clean.presentation.base

import android.app.Activity
import android.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.ui.resources.R
import com.zenrizo.clean.domain.user.privacy.GetPrivacyPolicyUseCase
import com.zenrizo.clean.domain.user.privacy.SetPrivacyPolicyUseCase
import com.zenrizo.clean.presentation.base.view.ChoiceDialog
import com.zenrizo.clean.presentation.webview.WebViewActivity
import com.zenrizo.core.event.privacy.PrivacyPolicyEventManager

open class PrivacyPolicySeenChecker(
    private val activity: Activity,
    private val getPrivacyPolicyUseCase: GetPrivacyPolicyUseCase,
    private val setPrivacyPolicyUseCase: SetPrivacyPolicyUseCase,
    private val privacyPolicyEventManager: PrivacyPolicyEventManager
) : DefaultLifecycleObserver {

    private fun showPrivacyDialog() {
        ChoiceDialog(activity).apply {
            setBody(null, activity.getString(R.string.privacy_changes_body))
            setOption(0, activity.getString(R.string.privacy_changes_button_privacy_policy))
            setOption(1, activity.getString(R.string.privacy_changes_button_general_conditions))
            setOption(2, activity.getString(R.string.generic_accept))
            setBackgroundColorOption(0, Color.TRANSPARENT)
            setBackgroundColorOption(1, Color.TRANSPARENT)
            setBackgroundColorOption(2, 1)
            buildPrivacyPolicyOptions()
            // The listener is a nested class, so it can reach this checker's private activity, use
            // cases and startWebView.
            onChoiceSelected(PrivacyPolicyOptionListener(this, this@PrivacyPolicySeenChecker))
        }.show()
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!getPrivacyPolicyUseCase.isPrivacyPolicySeen()) showPrivacyDialog()
    }

    private fun startWebView(url: String, title: String) = activity.startActivity(
        WebViewActivity.intentForUrl(
            activity,
            url,
            title
        )
    )

    private class PrivacyPolicyOptionListener(
        private val choiceDialog: ChoiceDialog,
        private val checker: PrivacyPolicySeenChecker
    ) : ChoiceDialog.ChoiceDialogListener {
        // Options: 0 opens the privacy policy, 1 the terms, 2 accepts and closes the dialog
        override fun onOptionSelected(option: Int) {
            when (option) {
                0 -> {
                    val privacyString = checker.activity.getString(R.string.login_privacy_title)
                    checker.startWebView("https://www.shop.example/privacy", privacyString)
                }
                1 -> {
                    val conditionsString = checker.activity.getString(R.string.login_conditions_title)
                    checker.startWebView("https://www.shop.example/terms", conditionsString)
                }
                2 -> {
                    checker.privacyPolicyEventManager.publishAcceptedPrivacyPolicy()
                    // The seen flag is written only here; options 0 and 1 change no stored state.
                    checker.setPrivacyPolicyUseCase.setSeen(true)
                    choiceDialog.dismissDialog()
                }
                else -> {
                }
            }
        }
    }
}
