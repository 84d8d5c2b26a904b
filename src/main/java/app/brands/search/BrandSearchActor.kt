/*
 * Turns each brand search action into a stream of state-changing effects, calling
 * BrandFilterUseCase for fetches and refreshes. Query and default-brand loads return use-case
 * results, which two private mappers turn into effects delivered on the main scheduler. Refresh
 * and prefetch only fire calls. A shared relay ends the previous query's stream when a new query
 * arrives.
 */
package app.brands.search

import app.model.Page
import brand.Brand
import brand.filter.BrandFilter
import brand.filter.BrandFilterUseCase
import brand.filter.BrandSortOrder
import result.Result
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

// The actor: converts a `BrandSearchAction` into a `Flowable` of `Effect`s. Side effects such as
// fetching brands happen here.
internal class BrandSearchActor(
        private val useCase: BrandFilterUseCase,
        private val main: Scheduler,
        private val computation: Scheduler
) : Function1<BrandSearchAction, Flowable<out Effect>> {

    /**
     * Receives one signal per query update, so each search stream stops once the next query is
     * signalled.
     */
    private val searchQueries: Relay<Unit> = PublishRelay.create()

    override fun invoke(action: BrandSearchAction): Flowable<out Effect> =
            when (action) {
                is BrandSearchAction.UpdateQuery -> searchBrands(action.query)
                is BrandSearchAction.Scroll -> prefetchNextPage(action)
                is BrandSearchAction.StartLoading -> startLoading()
                is BrandSearchAction.LoadDefaultBrands -> loadDefaultBrands()
            }

    private fun loadDefaultBrands(): Flowable<Effect>{
        return useCase
                .getBrands(filter = BrandFilter(topBrands = true,
                        sortBy = BrandSortOrder.NAME,
                        query = ""))
                .map(MapDefaultBrandsResult::invoke)
                .observeOn(main)
                .startWith(Effect.LoadingDefaultBrands)
    }

    /**
     * Asks the use case to refresh the top-brands, name-sorted list and emits Loading at once; no
     * fetched data flows back through this stream.
     */
    private fun startLoading(): Flowable<Effect>{
        useCase.forceRefresh(filter = BrandFilter(topBrands = true,
                sortBy = BrandSortOrder.NAME,
                query = ""))
        return Flowable.just(Effect.Loading)
    }

    private fun prefetchNextPage( action: BrandSearchAction.Scroll): Flowable<Effect>{
        // Prefetches within four items of the end. For example, with 20 loaded results, a last
        // visible position of 16 or more refreshes the next-page URL.
        if(action.nextPage!=null && (action.resultNumber-4 <= action.lastVisiblePosition)){
            useCase.refreshByUrl(action.nextPage)
        }
        return Flowable.empty()
    }

    private fun searchBrands(query: String): Flowable<Effect> {
        // Signalled before the new stream is built, so it ends earlier searches while the new
        // stream, which subscribes to the relay only later, is unaffected.
        searchQueries.accept(Unit)

        // Results are debounced by 250 ms on the computation scheduler and deduplicated before
        // mapping. Loading is emitted first.
        return useCase
                .getBrands(filter = BrandFilter(topBrands = true,
                                                sortBy = BrandSortOrder.NAME,
                                                query = query))
                .debounce(250, TimeUnit.MILLISECONDS, computation)
                .distinctUntilChanged()
                .map(MapSearchResult::invoke)
                .takeUntil(searchQueries.toFlowable(BackpressureStrategy.LATEST))
                .observeOn(main)
                .startWith(Effect.Loading)
    }

    /**
     * Failures become RetrieveError, which Effect accepts only from loading states.
     */
    private object MapDefaultBrandsResult: Function1<Result<Throwable, Page<List<Brand>>>, Effect> {
        override fun invoke(either: Result<Throwable, Page<List<Brand>>>): Effect =
                when (either) {
                    is Result.Success -> Effect.DefaultBrandsReceived(either.value.data)
                    is Result.Failure -> Effect.RetrieveError
        }
    }
    private object MapSearchResult: Function1<Result<Throwable, Page<List<Brand>>>, Effect> {
        override fun invoke(either: Result<Throwable, Page<List<Brand>>>): Effect =
                when (either) {
                    is Result.Success -> {
                        // An empty search result asks for default brands. EffectToActionMapper
                        // turns this effect into a LoadDefaultBrands action.
                        if(either.value.data.isEmpty()){
                            Effect.LoadingDefaultBrands
                        }else{
                            Effect.BrandsReceived(either.value)
                        }
                    }
                    is Result.Failure -> Effect.RetrieveError
                }
    }
}
