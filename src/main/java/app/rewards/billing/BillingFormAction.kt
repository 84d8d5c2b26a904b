/*
 * Lists the requests the billing form logic handles: save billing details, save them on the
 * Spain-particular path, or load existing details.
 */
package app.rewards.billing

import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity.FormOrigin
import app.payout.BillingInformation

sealed class BillingFormAction {
    data class SendBillingInformation(
        val billingInformation: BillingInformation,
        val from: FormOrigin,
    ) : BillingFormAction()

    data class SendBillingInformationSpainParticular(
        val billingInformation: BillingInformation,
        val from: FormOrigin,
    ) : BillingFormAction()

    /**
     * Load carries no data, so one shared object serves every load request.
     */
    object Load : BillingFormAction()
}
