/*
 * Each effect works as a state transition function that takes the previous state and returns the
 * next one. Only NoChanges keeps the previous state; every other effect replaces it outright. A
 * DataSuccess therefore replaces any page already shown rather than appending to it.
 */
package feature.breakdown

import app.model.Page
import app.payout.RewardsPerformance

sealed class BreakdownDetailsEffect : (BreakdownState) -> BreakdownState {
    object NoChanges : BreakdownDetailsEffect() {
        override fun invoke(previousState: BreakdownState): BreakdownState = previousState
    }

    data class DataSuccess(val page: Page<List<RewardsPerformance>>) : BreakdownDetailsEffect() {
        override fun invoke(previousState: BreakdownState): BreakdownState {
            return BreakdownState.Data(page)
        }
    }

    object ErrorEffect : BreakdownDetailsEffect() {
        override fun invoke(previousState: BreakdownState): BreakdownState = BreakdownState.ErrorState
    }

    object Loading : BreakdownDetailsEffect() {
        override fun invoke(previousState: BreakdownState): BreakdownState = BreakdownState.LoadingState
    }

    object Refreshing : BreakdownDetailsEffect() {
        override fun invoke(previousState: BreakdownState): BreakdownState = BreakdownState.RefreshingState
    }
}
