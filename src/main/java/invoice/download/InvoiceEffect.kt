/*
 * Each effect is a function from the previous state to the next one. Loading, FetchError and
 * DataSuccess replace the state outright. NoChanges and both download effects return the previous
 * state unchanged, so download outcomes reach the screen only as events through
 * InvoiceEventMapper.
 */
package invoice.download

import app.model.Page
import app.model.Price
import app.payout.Withdrawal

sealed class InvoiceEffect : Function1<InvoiceState, InvoiceState> {

    object Loading : InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return InvoiceState.Loading
        }
    }

    object FetchError : InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return InvoiceState.Failed
        }
    }

    object NoChanges : InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return previousState
        }
    }

    object DownloadError : InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return previousState
        }
    }

    /**
     * Carries the file name so the event mapper can report which file was saved.
     */
    data class DownloadSuccess(val fileName: String) : InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return previousState
        }
    }

    data class DataSuccess(val totalAmount: Price, val withdrawals: Page<List<Withdrawal>>) :
        InvoiceEffect() {

        override fun invoke(previousState: InvoiceState): InvoiceState {
            return InvoiceState.Data(totalAmount, withdrawals)
        }
    }
}
