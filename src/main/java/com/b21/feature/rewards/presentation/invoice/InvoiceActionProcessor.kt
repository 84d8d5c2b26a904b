/*
 * Turns each invoice action into a stream of state mutations. Creating a bill calls the create use
 * case, builds a file name from the bill id, downloads a bitmap preview of the bill file and emits
 * BillReceived, preceded by a state reset. Accepting a bill calls the accept use case and, on
 * success, opens the accepted screen through the navigator. Failed results and errors become error
 * or no-op mutations, which the news mapper turns into one-off events.
 */
package com.b21.feature.rewards.presentation.invoice

import app.di.invoice.InvoiceDownloader
import app.payout.Bill
import app.rewards.navigation.RewardsNavigator
import app.rewards.repository.AcceptBillUseCase
import app.rewards.repository.CreateBillUseCase
import io.reactivex.Flowable
import io.reactivex.Scheduler
import result.Result

class InvoiceActionProcessor(
    private val createBillUseCase: CreateBillUseCase,
    private val acceptBillUseCase: AcceptBillUseCase,
    private val fileDownloader: InvoiceDownloader,
    private val navigator: RewardsNavigator,
    private val mainScheduler: Scheduler
) : (InvoiceAction) -> Flowable<out InvoiceMutation> {

    override fun invoke(action: InvoiceAction): Flowable<InvoiceMutation> {
        return when (action) {
            InvoiceAction.CreateBillAction -> createBill()

            is InvoiceAction.AcceptWithdrawal -> acceptBill(action.billId)
        }
    }

    /**
     * Emits PassThroughMutation first, then IgnoreMutation on success, or NoOpMutation on a Left
     * result or any upstream error. startWith comes after observeOn, so that first item is not
     * moved to the main scheduler.
     */
    private fun acceptBill(billId: String): Flowable<InvoiceMutation> {
        return acceptBillUseCase.acceptBill(billId)
            .toFlowable()
            .map { result ->
                when (result) {
                    is Result.Right -> {
                        navigator.openInvoiceAccepted(result.value)

                        InvoiceMutation.IgnoreMutation
                    }

                    is Result.Left -> {
                        InvoiceMutation.NoOpMutation
                    }
                }
            }
            .observeOn(mainScheduler)
            .startWith(InvoiceMutation.PassThroughMutation)
            .onErrorReturnItem(InvoiceMutation.NoOpMutation)
    }

    private fun createBill(): Flowable<InvoiceMutation> {
        return createBillUseCase.createBill()
            .toFlowable()
            .flatMap { result ->
                when (result) {
                    is Result.Right -> {
                        val bill = result.value

                        val fileName = buildFileName(bill.id)

                        downloadPreview(bill, fileName)
                    }

                    is Result.Left -> {

                        Flowable.just(InvoiceMutation.ShowErrorMutation)
                    }
                }
            }
            .startWith(InvoiceMutation.ResetStateMutation)
            .observeOn(mainScheduler)
    }

    /**
     * A failed preview download becomes ShowErrorMutation, so the create stream ends with an error
     * state instead of an error signal.
     */
    private fun downloadPreview(bill: Bill, fileName: String): Flowable<InvoiceMutation> {
        return fileDownloader.loadInvoiceBitmap(bill.fileUrl, fileName)
            .toFlowable()
            .map<InvoiceMutation> { preview ->
                InvoiceMutation.BillReceived(
                    preview = preview,
                    fileName = fileName,
                    billId = bill.id
                )
            }
            .onErrorReturnItem(InvoiceMutation.ShowErrorMutation)
    }

    /**
     * For a bill id "42" this yields "ExampleStoreInvoice#42.pdf".
     */
    private fun buildFileName(id: String): String {
        return "$INVOICE_FILE_NAME_PREFIX$id.pdf"
    }

    companion object {
        private const val INVOICE_FILE_NAME_PREFIX = "ExampleStoreInvoice#"
    }
}
