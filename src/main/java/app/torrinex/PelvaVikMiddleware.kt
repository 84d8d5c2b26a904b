/*
 * Turns each NewQuery action into a stream of effects for the reducer. It reads the rewards
 * status, requests brands for the query, maps a success into Brand models and a failure into
 * Failed, emits Loading first and delivers results on the main scheduler. A shared relay lets each
 * new query end the stream that is still running for the previous query.
 */
package app.torrinex

import app.abtest.SuperlinksRewardsStatus
import result.Result
import brand.filter.BrandQueryHandler
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import brand.Brand

class PelvaVikMiddleware(
    private val brandInteractor: BrandQueryHandler,
    private val superLinksABTestUseCase: SuperlinksRewardsStatus,
    private val main: Scheduler
) : (PelvaVikState, PelvaVikAction) -> Observable<out PelvaVikEffect> {

    /**
     * Emits once per new query, and streams built for earlier queries complete on that emission.
     * The emission happens before the new stream subscribes, so the new stream is not cut off.
     */
    private val unitRelay: PublishRelay<Unit> = PublishRelay.create()

    override fun invoke(state: PelvaVikState, action: PelvaVikAction): Observable<out PelvaVikEffect> =
        when (action) {
            is PelvaVikAction.NewQuery -> {
                // Stops the search still running for the previous query
                unitRelay.accept(Unit)
                // Read once per query and passed to both the search and UpdatedData, so the
                // state's status matches the brands fetched with it.
                val userStatus = superLinksABTestUseCase.rewardsStatus
                brandInteractor.brandsByQuery(action.query, BrandQueryHandler.ExtraPosition.LAST, userStatus).takeUntil(
                    unitRelay.toFlowable(BackpressureStrategy.LATEST)
                ).map { result ->
                    when (result) {
                        is Result.Success -> {
                            // Copies each result field into a Brand one by one and leaves
                            // profileUsername null.
                            val brands = result.value.data.map { item ->
                                Brand(
                                    id = item.id,
                                    name = item.name,
                                    areProductsCategorized = item.areProductsCategorized,
                                    isInCatalog = item.isInCatalog,
                                    image = item.image,
                                    url = item.url,
                                    commissionRange = item.commissionRange,
                                    profileUsername = null
                                )
                            }
                            PelvaVikEffect.UpdatedData(brands, action.query, userStatus)
                        }
                        is Result.Failure -> PelvaVikEffect.Failed
                    }
                }.startWith(PelvaVikEffect.Loading).observeOn(main).toObservable()
            }
        }
}
