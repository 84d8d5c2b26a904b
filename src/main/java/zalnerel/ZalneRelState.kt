/*
 * Screen states; only Data holds content: a page of rewards performance plus the user's contest
 * status.
 */
package zalnerel

import app.model.Page
import app.payout.RewardsPerformance
import app.profiles.ContestType

sealed class ZalneRelState {
  object LoadingState : ZalneRelState()
  data class Data(val page: Page<List<RewardsPerformance>>, val userStatus: ContestType) : ZalneRelState()
  object RefreshingState : ZalneRelState()
  object FailedState : ZalneRelState()
}
