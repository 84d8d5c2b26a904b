/*
 * Turns each action into a stream of effects for the invoice screen. Load combines the withdrawals
 * page stream with the total amount, maps each pair to a data or error effect, and emits Loading
 * first. Reset and Paginate only call into the withdrawals use case and answer NoChanges.
 * DownloadInvoice saves a file and reports the outcome as an effect, and the private combine
 * helper chooses between DataSuccess and FetchError.
 */
package invoice.download

import app.di.invoice.InvoiceDownloader
import app.model.Page
import app.model.Price
import app.payout.Withdrawal
import result.Result
import app.rewards.repository.LastWithdrawalsTotalUseCase
import app.rewards.repository.LastWithdrawalsUseCase
import io.reactivex.Flowable
import io.reactivex.Scheduler

class InvoiceActor(
    private val lastWithdrawalsUseCase: LastWithdrawalsUseCase,
    private val totalAmountUseCase: LastWithdrawalsTotalUseCase,
    private val fileDownloader: InvoiceDownloader,
    private val mainScheduler: Scheduler,
) : Function1<InvoiceAction, Flowable<out InvoiceEffect>> {

    override fun invoke(action: InvoiceAction): Flowable<out InvoiceEffect> {
        return when (action) {
            InvoiceAction.Load -> loadSummary()
            InvoiceAction.Reset -> reset()
            is InvoiceAction.Paginate -> paginate(action.nextPage)
            is InvoiceAction.DownloadInvoice -> downloadInvoice(
                action.url, buildInvoiceFileName(action.date)
            )
        }
    }

    /**
     * Example: date "june" gives "SampleAppInvoice#june.pdf"; the date is inserted exactly as
     * given.
     */
    private fun buildInvoiceFileName(date: String): String {
        return "SampleAppInvoice#$date.pdf"
    }

    private fun downloadInvoice(
        url: String,
        fileName: String,
    ): Flowable<InvoiceEffect> {
        val downloadSuccess: Flowable<InvoiceEffect> = Flowable.just(InvoiceEffect.DownloadSuccess(fileName))
        // The success effect follows only after the download completes; any download error becomes
        // DownloadError, so this stream never terminates with an error.
        return fileDownloader.downloadFile(url, fileName)
            .andThen(downloadSuccess)
            .onErrorReturnItem(InvoiceEffect.DownloadError)
    }

    private fun loadSummary(): Flowable<InvoiceEffect> {
        // combineLatest emits nothing until both sources have produced a value, then emits again
        // on every new page or total. Loading is prepended after observeOn, so it comes first and
        // on the subscribing thread.
        return Flowable.combineLatest(
            lastWithdrawalsUseCase.getLastWithdrawals(),
            totalAmountUseCase.getLastWithdrawalsTotalAmount().toFlowable(),
            { eitherWithdrawals, eitherPrice -> combine(eitherWithdrawals, eitherPrice) },
        )
            .observeOn(mainScheduler)
            .startWith(InvoiceEffect.Loading)
    }

    private fun paginate(nextPage: String): Flowable<InvoiceEffect> {
        // The use case call runs at once as a side effect; the returned NoChanges leaves the state
        // as it is.
        lastWithdrawalsUseCase.loadNextWithdrawalsPage(nextPage)
        return Flowable.just(InvoiceEffect.NoChanges)
    }

    private fun reset(): Flowable<InvoiceEffect> {
        lastWithdrawalsUseCase.forceRefreshLastWithdrawals()
        return Flowable.just(InvoiceEffect.NoChanges)
    }

    private companion object {

        fun combine(
            eitherWithdrawals: Result<Throwable, Page<List<Withdrawal>>>,
            eitherPrice: Result<Throwable, Price>,
        ): InvoiceEffect {
            // The price is checked first, and either failure gives FetchError; for example, a
            // successful price with a failed page still yields FetchError.
            return when (eitherPrice) {
                is Result.Success -> {
                    when (eitherWithdrawals) {
                        is Result.Success -> InvoiceEffect.DataSuccess(
                            eitherPrice.value,
                            eitherWithdrawals.value
                        )
                        is Result.Failure -> InvoiceEffect.FetchError
                    }
                }
                is Result.Failure -> InvoiceEffect.FetchError
            }
        }
    }
}
