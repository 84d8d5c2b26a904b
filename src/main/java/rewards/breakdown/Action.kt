/*
 * Commands the store sends to BreakdownActor, each handled by one private method that returns a
 * Flowable of effects.
 */
package rewards.breakdown

import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant

sealed class Action {
    data class GetData(val dateFrom: Instant?, val rewardsStatus: RewardsStatus, val isFirstCall: Boolean) : Action()
    data class Retry(val dateFrom: Instant?, val rewardsStatus: RewardsStatus) : Action()
    data class Paginate(val nextPage: String) : Action()
    object Load : Action()
}
