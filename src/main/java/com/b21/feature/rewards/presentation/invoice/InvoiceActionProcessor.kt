package com.b21.feature.rewards.presentation.invoice

import app.di.invoice.InvoiceDownloader
import app.payout.Bill
import app.rewards.navigation.RewardsNavigator
import app.rewards.repository.AcceptBillUseCase
import app.rewards.repository.CreateBillUseCase
import io.reactivex.Flowable as h_2
import io.reactivex.Scheduler as u_2
import result.Result as a_2

/**
 * Turns each InvoiceAction into a stream of mutations. Navigation after accepting a bill happens
 * here as a side effect.
 */
class InvoiceActionProcessor(
    private val createBillUseCase: CreateBillUseCase,
    private val acceptBillUseCase: AcceptBillUseCase,
    private val fileDownloader: InvoiceDownloader,
    private val navigator: RewardsNavigator,
    private val mainScheduler: u_2
) : (InvoiceAction) -> h_2<out InvoiceMutation> {

    override fun invoke(action: InvoiceAction): h_2<InvoiceMutation> {
        return when (action) {
            InvoiceAction.CreateBillAction -> createBill()

            is InvoiceAction.AcceptWithdrawal -> acceptBill(action.billId)
        }
    }

    private fun acceptBill(billId: String): h_2<InvoiceMutation> {
        // Accepting never changes the state. PassThroughMutation becomes ShowErrorNews and
        // NoOpMutation becomes ClosePageNews in InvoiceNewsMapper.
        return acceptBillUseCase.acceptBill(billId)
            .toFlowable()
            .map { result ->
                when (result) {
                    is a_2.Right -> {
                        // Navigation runs before IgnoreMutation is returned. That mutation keeps
                        // the state and raises no news.
                        navigator.openInvoiceAccepted(result.value)

                        InvoiceMutation.IgnoreMutation
                    }

                    is a_2.Left -> {
                        // NoOpMutation maps to ClosePageNews, so this branch ends with the screen
                        // closing.
                        InvoiceMutation.NoOpMutation
                    }
                }
            }
            .observeOn(mainScheduler)
            .startWith(InvoiceMutation.PassThroughMutation)
            .onErrorReturnItem(InvoiceMutation.NoOpMutation)
    }

    /**
     * ResetStateMutation returns InitialState, clearing any earlier Data or ErrorState.
     */
    private fun createBill(): h_2<InvoiceMutation> {
        return createBillUseCase.createBill()
            .toFlowable()
            .flatMap { result ->
                when (result) {
                    is a_2.Right -> {
                        val bill = result.value

                        // The same name goes to the downloader and into BillReceived, so both
                        // refer to one file.
                        val fileName = buildFileName(bill.id)

                        downloadPreview(bill, fileName)
                    }

                    is a_2.Left -> {

                        // ShowErrorMutation sets ErrorState, and no news is published for it.
                        h_2.just(InvoiceMutation.ShowErrorMutation)
                    }
                }
            }
            .startWith(InvoiceMutation.ResetStateMutation)
            .observeOn(mainScheduler)
    }

    /**
     * The bill id travels into BillReceived, which is what later lets AcceptWish build
     * AcceptWithdrawal.
     */
    private fun downloadPreview(bill: Bill, fileName: String): h_2<InvoiceMutation> {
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
     * For example, id "42" gives INVOICE_FILE_NAME_PREFIX followed by "42.pdf".
     */
    private fun buildFileName(id: String): String {
        return "$INVOICE_FILE_NAME_PREFIX$id.pdf"
    }

    companion object {
        private const val INVOICE_FILE_NAME_PREFIX = "ExampleStoreInvoice#"
    }
}
