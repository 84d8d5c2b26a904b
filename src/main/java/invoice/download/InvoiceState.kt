/*
 * States the invoice screen can be in: loading, empty, failed, or a total amount with a page of
 * withdrawals.
 */
package invoice.download

import app.model.Page
import app.payout.Withdrawal
import app.model.Price

sealed class InvoiceState {

    object Loading : InvoiceState()

    object Empty : InvoiceState()

    data class Data(
        val totalAmount: Price,
        val withdrawals: Page<List<Withdrawal>>,
    ) : InvoiceState()

    object Failed : InvoiceState()
}
