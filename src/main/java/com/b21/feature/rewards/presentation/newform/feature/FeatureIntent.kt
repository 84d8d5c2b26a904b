package com.b21.feature.rewards.presentation.newform.feature

import app.payout.BillingInformation
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity.FormOrigin

/**
 * The billing form's wishes, one for each of the view's user intents.
 */
sealed class FeatureIntent {
    data class SendBillingInfo(
        val billingInformation: BillingInformation,
        val from: FormOrigin
    ) : FeatureIntent()

    data class SendBillingInfoSpainParticular(
        val billingInformation: BillingInformation,
        val from: FormOrigin
    ) : FeatureIntent()
}
