/*
 * Wires the invoice feature. It starts in InitialState and immediately runs CreateBillAction. It
 * maps wishes to actions, processes the actions with InvoiceActionProcessor and derives one-off
 * news with InvoiceNewsMapper.
 */
package com.b21.feature.rewards.presentation.invoice

import app.di.invoice.InvoiceDownloader
import app.mvi.BaseFeature
import app.rewards.navigation.RewardsNavigator
import app.rewards.repository.AcceptBillUseCase
import app.rewards.repository.CreateBillUseCase
import io.reactivex.Scheduler

open class InvoiceFeature(
    createBillUseCase: CreateBillUseCase,
    acceptBillUseCase: AcceptBillUseCase,
    fileDownloader: InvoiceDownloader,
    navigator: RewardsNavigator,
    main: Scheduler
) : BaseFeature<InvoiceState, InvoiceWish, InvoiceNews, InvoiceMutation, InvoiceAction>(
    initialState = InvoiceState.InitialState,
    initialAction = InvoiceAction.CreateBillAction,
    reducer = { wish, state ->
        when (wish) {
            InvoiceWish.LoadWish -> InvoiceAction.CreateBillAction

            InvoiceWish.AcceptWish -> {
                // Accepting needs a loaded bill. In any state other than Data the id is null, so
                // the wish yields no action.
                val billId = (state as? InvoiceState.Data)?.billId

                billId?.let {
                    InvoiceAction.AcceptWithdrawal(it)
                }
            }
        }
    },
    actionProcessor = InvoiceActionProcessor(
        acceptBillUseCase = acceptBillUseCase,
        createBillUseCase = createBillUseCase,
        fileDownloader = fileDownloader,
        navigator = navigator,
        mainScheduler = main
    ),
    eventMapper = InvoiceNewsMapper()
)
