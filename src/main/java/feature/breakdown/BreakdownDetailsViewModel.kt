/*
 * Builds the breakdown feature from several parts: an initial loading state and an initial load
 * action, plus the wish-to-action mapper, the action processor and the news mapper. The use case,
 * the selection filter and the main scheduler are passed through to the processor.
 */
package feature.breakdown

import app.breakdown2.BreakdownSelectionFilter
import app.mvi.BaseFeature
import app.rewards.repository.RewardsSalesUseCase
import io.reactivex.Scheduler

open class BreakdownDetailsViewModel(
        useCase: RewardsSalesUseCase,
        breakdownSelectionFilter: BreakdownSelectionFilter,
        main: Scheduler
) : BaseFeature<BreakdownState, BreakdownWish, BreakdownNews, BreakdownDetailsEffect, BreakdownAction>(
        initialState = BreakdownState.LoadingState,
        initialAction = BreakdownAction.LoadAction,
        reducer = BreakdownReducer(),
        actionProcessor = BreakdownActionProcessor(
                useCase,
                breakdownSelectionFilter,
                main
        ),
        eventMapper = BreakdownNewsFunction()
) {
    private val mainScheduler: Scheduler = main
}
