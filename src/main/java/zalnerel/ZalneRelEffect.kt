/*
 * Effects are functions from the previous state to the next. Each fixed effect replaces the state
 * with its matching state, and DataSuccess builds Data from its page and status. NoChanges returns
 * the previous state as it is.
 */
package zalnerel

import app.model.Page
import app.payout.RewardsPerformance
import app.profiles.ContestType

sealed class ZalneRelEffect:((ZalneRelState) -> ZalneRelState){
  data class DataSuccess(val page:Page<List<RewardsPerformance>>, val userStatus:ContestType) : ZalneRelEffect(){
    override fun invoke(previousState: ZalneRelState): ZalneRelState {
      return ZalneRelState.Data(page, userStatus)
    }
  }

  object Failure: ZalneRelEffect(){
    override fun invoke(previousState: ZalneRelState): ZalneRelState {
      return ZalneRelState.FailedState
    }
  }

  object LoadingEffect:ZalneRelEffect(){
    override fun invoke(previousState: ZalneRelState): ZalneRelState {
      return ZalneRelState.LoadingState
    }
  }

  object Refreshing:ZalneRelEffect(){
    override fun invoke(previousState: ZalneRelState): ZalneRelState {
      return ZalneRelState.RefreshingState
    }
  }

  /**
   * Returned after paginate, so the current state, e.g. Data, is kept while the next page is
   * requested.
   */
  object NoChanges: ZalneRelEffect(){
    override fun invoke(previousState: ZalneRelState): ZalneRelState {
      return previousState
    }
  }
}
