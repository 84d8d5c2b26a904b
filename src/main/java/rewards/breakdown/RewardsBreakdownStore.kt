/*
 * Wires the breakdown screen. It starts in Loading and sends a first GetData with the given date
 * and status. It maps UI wishes to actions using the current state and runs them through
 * BreakdownActor.
 */
package rewards.breakdown

import app.mvi.MviStore
import app.rewards.repository.NewRewardsByStatusUseCase
import app.util.exhaustive
import io.reactivex.Scheduler
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant

open class RewardsBreakdownStore(
    newProductsByStatusUseCase: NewRewardsByStatusUseCase,
    sinceDate: Instant?,
    rewardsStatus: RewardsStatus,
    mainScheduler: Scheduler,
) : MviStore<State, Action, Wish, Effect>(
    initialState = State.Loading(sinceDate, rewardsStatus),
    initialAction = Action.GetData(sinceDate, rewardsStatus, isFirstCall = true),
    bootstrapper = { wish, state ->
        when (wish) {
            Wish.Load -> Action.Load
            // Retries with the filters held in the current state, not the constructor arguments.
            Wish.Retry -> Action.Retry(state.dateFrom, state.rewardsStatus)
            is Wish.RecyclerViewScroll -> {
                if (state is State.Data) {
                    // Request the next page once the last visible item is within three items of the end
                    val itemsDecimont = 3
                    val size = state.newPageRewards?.data?.size ?: 0
                    val nextPage = state.newPageRewards?.next
                    // Example: with 20 items and a next link, position 17 passes 20 - 3 <= 17 and
                    // sends Paginate, while position 16 sends nothing. A null result means no
                    // action.
                    if (size > 0 && nextPage != null && size - itemsDecimont <= wish.lastVisibleItemPosition) Action.Paginate(nextPage) else null
                } else {
                    null
                }
            }
        }.exhaustive
    },
    actor = BreakdownActor(newProductsByStatusUseCase, mainScheduler),
)
