/*
 * States the breakdown screen can be in; only Data carries a page of rewards performance.
 */
package feature.breakdown

import app.model.Page
import app.payout.RewardsPerformance

sealed class BreakdownState {
    object ErrorState : BreakdownState()
    object LoadingState : BreakdownState()
    object RefreshingState : BreakdownState()
    data class Data(val page: Page<List<RewardsPerformance>>) : BreakdownState()
}
