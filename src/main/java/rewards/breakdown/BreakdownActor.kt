/*
 * Turns actions into effect streams. Only GetData returns the use case's stream. Load, Retry and
 * Paginate set the shared status, may start a refresh or a next-page load, and emit one effect at
 * once. Each result on the GetData stream reads that status to choose an effect, then resets it to
 * Idle, so a failure is judged by the most recent action.
 */
package rewards.breakdown

import app.rewards.repository.NewRewardsByStatusUseCase
import app.util.exhaustive
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant

class BreakdownActor(
    private val newProductsByStatusUseCase: NewRewardsByStatusUseCase,
    private val mainScheduler: Scheduler
) : (Action) -> Flowable<Effect> {
    /**
     * Set by the handlers and read inside GetData's map, which runs before
     * observeOn(mainScheduler), on whatever thread the use case emits on.
     */
    private var status: LoadStatus = LoadStatus.Idle

    override fun invoke(action: Action): Flowable<Effect> = when (action) {
        is Action.GetData -> getData(action.dateFrom, action.rewardsStatus, action.isFirstCall)
        Action.Load -> load()
        is Action.Retry -> retry(action.dateFrom, action.rewardsStatus)
        is Action.Paginate -> paginate(action.nextPage)
    }

    private fun getData(dateFrom: Instant?, rewardsStatus: RewardsStatus, isFirstCall: Boolean): Flowable<Effect> {
        return newProductsByStatusUseCase.getNewRewardsSalesByStatus(dateFrom, rewardsStatus)
            .map { result ->
                val newRewards = result.fold({ null }, { it })
                val effect : Effect = if (newRewards == null) {

                    // After a Retry a failure leaves the state alone, because retry has already
                    // emitted Loading.
                    if (status is LoadStatus.Retrying) {
                        Effect.NoChanges
                    } else {
                        // With isFirstCall set, a failure always gives Error, whatever the status.
                        if (isFirstCall){
                            Effect.Error
                        }else{
                            // Example: Paginate sets Paginating, so the next failed result gives
                            // PaginationError instead of Error.
                            when (status) {
                                LoadStatus.Idle, LoadStatus.Loading, LoadStatus.Retrying -> Effect.Error
                                LoadStatus.Paginating -> Effect.PaginationError
                            }.exhaustive

                        }
                    }
                } else {
                    Effect.Data(dateFrom, rewardsStatus, newRewards)
                }

                // Reset after every result, so the next result counts as Idle unless another
                // action sets the status first.
                status = LoadStatus.Idle
                effect
            }
            .observeOn(mainScheduler)
    }

    private fun paginate(nextPage: String): Flowable<Effect> {
        status = LoadStatus.Paginating
        newProductsByStatusUseCase.loadNextNewRewardsByStatusPage(nextPage)
        return Flowable.just(Effect.NoChanges)
    }

    private fun load(): Flowable<Effect> {
        status = LoadStatus.Loading
        return Flowable.just(Effect.Loading)
    }

    private fun retry(dateFrom: Instant?, rewardsStatus: RewardsStatus): Flowable<Effect> {
        status = LoadStatus.Retrying
        newProductsByStatusUseCase.forceRefreshNewRewardsSalesByStatus(dateFrom, rewardsStatus)
        return Flowable.just(Effect.Loading)
    }

}
