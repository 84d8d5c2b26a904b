/*
 * Fetches the new-rewards data once from the repository as a Single and returns it unchanged.
 */
package app.rewards.repository

import app.payout.NewRewards
import result.Result
import io.reactivex.Single
import rewards2.RewardsRepository

open class NewRewardsUseCase(private val repository: RewardsRepository) {

    open fun getNewRewards(): Single<Result<Throwable, NewRewards>> = repository.getNewRewards()

}
