/*
 * Assembles the invoice feature by handing its pieces to BaseFeature: InvoiceWishMapper turns
 * wishes into actions, InvoiceActor turns actions into effects, and InvoiceEventMapper turns
 * effects into events. The initial state is Loading and the initial action is Load, so the first
 * state matches the Loading effect that the load emits.
 */
package invoice.download

import app.di.invoice.InvoiceDownloader
import app.mvi.BaseFeature
import app.rewards.repository.LastWithdrawalsTotalUseCase
import app.rewards.repository.LastWithdrawalsUseCase
import io.reactivex.Scheduler

open class InvoiceStore(
    lastWithdrawalsUseCase: LastWithdrawalsUseCase,
    totalAmountUseCase: LastWithdrawalsTotalUseCase,
    fileDownloader: InvoiceDownloader,
    mainScheduler: Scheduler,
) : BaseFeature<
        InvoiceState,
        InvoiceWish,
        InvoiceEvent,
        InvoiceEffect,
        InvoiceAction,
        >(
    initialState = InvoiceState.Loading,
    initialAction = InvoiceAction.Load,
    reducer = InvoiceWishMapper(),
    actionProcessor = InvoiceActor(
        lastWithdrawalsUseCase = lastWithdrawalsUseCase,
        totalAmountUseCase = totalAmountUseCase,
        fileDownloader = fileDownloader,
        mainScheduler = mainScheduler,
    ),
    eventMapper = InvoiceEventMapper(),
)
