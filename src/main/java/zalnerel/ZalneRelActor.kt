/*
 * Maps each action to a Flowable of effects. Load turns the use case's result stream into
 * DataSuccess or Failure on the main scheduler. Loading, Refresh and Paginate each fire a use-case
 * call and return one fixed effect.
 */
package zalnerel

import app.abtest.SuperlinksRewardsStatus
import result.Result
import app.rewards.repository.RewardsPerformanceUseCase
import io.reactivex.Flowable
import io.reactivex.Scheduler

class ZalneRelActor(private val useCase: RewardsPerformanceUseCase, private val tagId: String, private val superLinksABTestUseCase: SuperlinksRewardsStatus, private val main: Scheduler) :
  (ZalneRelAction) -> Flowable<out ZalneRelEffect> {

  /**
   * Each Success pairs the page with rewardsStatus as read when map runs, so a status change shows
   * up only with the next emission.
   */
  private fun loadRecentActivity() = useCase.getRewardsPerformance(tagId)
    .map {
      when (it) {
        is Result.Success ->
          ZalneRelEffect.DataSuccess(
            page = it.value,
            userStatus = superLinksABTestUseCase.rewardsStatus
          )
        is Result.Failure -> ZalneRelEffect.Failure
      }
    }.observeOn(main)
  private fun refresh():Flowable<ZalneRelEffect>{
    // The refresh result does not flow through this Flowable; only Refreshing is emitted.
    useCase.forceRefreshPerformance(tagId)
    return Flowable.just(ZalneRelEffect.Refreshing)
  }
  private fun showLoading():Flowable<ZalneRelEffect>{
    useCase.forceRefreshPerformance(tagId)
    return Flowable.just(ZalneRelEffect.LoadingEffect)
  }
  private fun paginate(nextPage:String):Flowable<ZalneRelEffect>{
    useCase.loadNextRewardsPerformancePage(nextPage)
    return Flowable.just(ZalneRelEffect.NoChanges)
  }

  override fun invoke(action: ZalneRelAction): Flowable<ZalneRelEffect> {
    return when(action){
      is ZalneRelAction.Load -> loadRecentActivity()
      is ZalneRelAction.Loading -> showLoading()
      is ZalneRelAction.Paginate -> paginate(action.nextPage)
      ZalneRelAction.Refresh -> refresh()
    }
  }


}
