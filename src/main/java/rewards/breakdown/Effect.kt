/*
 * Reducers that each map the previous State to the next one. Most keep the previous dateFrom and
 * rewardsStatus. Data instead takes them from the fetched request. Error and PaginationError both
 * produce State.Error.
 */
package rewards.breakdown

import app.model.Page
import app.payout.NewRewardsPerformance
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant

sealed class Effect : (State) -> State {
    data class Data(val dateFrom: Instant?, val rewardsStatus: RewardsStatus, val newPageRewards: Page<List<NewRewardsPerformance>>?) : Effect() {
        /**
         * A null page becomes State.Error, so State.Data built here never holds a null page.
         */
        override fun invoke(previousState: State): State = if (newPageRewards == null) {
            State.Error(dateFrom, rewardsStatus)
        } else {
            State.Data(dateFrom, rewardsStatus, newPageRewards)
        }
    }
    object Error : Effect() {
        override fun invoke(previousState: State): State = State.Error(previousState.dateFrom, previousState.rewardsStatus)
    }
    object PaginationError : Effect() {
        override fun invoke(previousState: State): State = State.Error(previousState.dateFrom, previousState.rewardsStatus)
    }
    object Loading : Effect() {
        override fun invoke(previousState: State): State = State.Loading(previousState.dateFrom, previousState.rewardsStatus)
    }

    object NoChanges : Effect() {
        /**
         * Returns the same state, so nothing on screen changes.
         */
        override fun invoke(previousState: State) = previousState
    }

}
