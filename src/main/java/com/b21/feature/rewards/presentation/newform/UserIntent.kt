/*
 * Lists the two billing submissions the form view emits, each carrying billing data and the form's
 * origin. The presenter forwards each one as a matching feature intent.
 */
package com.b21.feature.rewards.presentation.newform

import app.payout.BillingInformation

sealed class UserIntent {

    data class SendBillingInfo(
        val billingInformation: BillingInformation,
        val from: NewRewardsFormActivity.FormOrigin
    ) : UserIntent()

    data class SendBillingInfoSpainParticular(
        val billingInformation: BillingInformation,
        val from: NewRewardsFormActivity.FormOrigin
    ) : UserIntent()
}
