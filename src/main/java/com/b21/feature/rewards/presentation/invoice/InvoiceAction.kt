/*
 * Actions the feature processes: create a bill, or accept one by id.
 */
package com.b21.feature.rewards.presentation.invoice

sealed class InvoiceAction {

    object CreateBillAction : InvoiceAction()

    data class AcceptWithdrawal(
        val billId: String
    ) : InvoiceAction()
}
