/*
 * Drives a search screen for filter items by turning gender, typed query and view events into a
 * stream of screen states. Gender and the debounced query become a shared QueryInfo stream; each
 * QueryInfo switches to either recent searches (empty query) or a combined category and brand
 * lookup filtered by the query text. Retry and item-selection events become state transformations
 * too. All transformations are merged and folded by scan, starting from Progress, and rendered on
 * the main scheduler. onCreate builds this pipeline and connects the shared streams, and onDestroy
 * disposes everything held in the composite.
 */
package com.b21.feature.filterpostsections.presentation

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Response
import app.model.Page
import result.Result
import com.b21.feature.filterpostsections.presentation.SearchContract.State
import brand.Brand
import app.analytics2.SearchFilterTracker
import category.Category
import app.di.lifecycle.Presenter
import brand.filter.BrandQueryHandler
import brands2.BrandItem
import brands2.CategoryItem
import filter.CategoryFilterInteractor
import filter.RecentSearchesInteractor
import app.profiles.ContestType
import app.profiles.Gender
import java.util.concurrent.TimeUnit

class FilterPostsSearchPresenter(
        private val view: SearchContract,
        private val genderObservable: io.reactivex.Observable<Gender>,
        private val queryObservable: io.reactivex.Observable<String>,
        private val brandsInteractor: BrandQueryHandler,
        private val filterPostsCategoriesUseCase: CategoryFilterInteractor,
        private val recentSearchesUseCase: RecentSearchesInteractor,
        private val eventManager: SearchFilterTracker,
        private val computation: io.reactivex.Scheduler,
        private val main: io.reactivex.Scheduler,
) : Presenter, DefaultLifecycleObserver {

    /**
     * Holds the render subscription, the two connect() handles and every recent-search write, so
     * one dispose in onDestroy ends them all; a CompositeDisposable that is already disposed
     * disposes anything added to it later at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Flattens the category tree; each child's name is suffixed with its parent's name in parentheses.
    private fun flattenCategories(categories: List<Category>?, suffix: String): List<Category> {
        val result = mutableListOf<Category>()
        categories?.forEach { category ->
            result.add(category.copy(name = "${category.name}$suffix", children = emptyList()))
            // Recursion is depth-first pre-order, and the suffix names only the direct parent:
            // Women > Shoes > Boots yields "Women", "Shoes (Women)", "Boots (Shoes)". Copies get
            // empty children, and a null list yields an empty result.
            result.addAll(flattenCategories(category.children, " (${category.name})"))
        }
        return result
    }

    private fun loadBrands(queryInfo: QueryInfo): io.reactivex.Flowable<Response<List<Brand>?, Boolean>> {

        // Every brand lookup uses the REGULAR contest type, whatever the gender or query.
        val contestType = ContestType.REGULAR

        return brandsInteractor.brandsByQuery(queryInfo.query, BrandQueryHandler.ExtraPosition.NONE, contestType)
                .map { result: Result<Throwable, Page<List<Brand>>> ->
                    when (result) {
                        is Result.Success -> {

                            // Results are filtered again locally by case-insensitive substring in
                            // the default locale, so for query "ni" a returned "Nike" stays and a
                            // name without "ni" is dropped.
                            val filteredBrands = result.value.data.filter { brand ->
                                brand.name.lowercase(java.util.Locale.getDefault()).contains(queryInfo.query.lowercase(java.util.Locale.getDefault()))
                            }

                            Response<List<Brand>?, Boolean>(
                                    filteredBrands,
                                    state = true,
                            )
                        }

                        is Result.Failure -> {
                            val error = result.value
                            // A failure becomes null data with state false, and buildSearchResult
                            // turns that into a failed search; the throwable itself goes no
                            // further.
                            Response<List<Brand>?, Boolean>(
                                    data = null,
                                    state = false,
                            )
                        }
                    }
                }
    }

    private fun loadCategories(queryInfo: QueryInfo): io.reactivex.Flowable<Response<List<Category>?, Boolean>> =
            filterPostsCategoriesUseCase.filterCategories(queryInfo.gender)
                    .map { singleResult: Response<List<Category>?, Boolean> ->
                        val flattenedCategories = flattenCategories(singleResult.payload, "")
                        // Flattening and filtering run on every emission of the category source,
                        // even a failed one whose list is then discarded.
                        val filteredCategories = flattenedCategories.filter { category ->
                            category.name.lowercase(java.util.Locale.getDefault()).contains(queryInfo.query.lowercase(java.util.Locale.getDefault()))
                        }

                        // Only a successful source response passes the filtered list on; any other
                        // state becomes null data with state false.
                        if (singleResult.responseState == true) {
                            Response(
                                    filteredCategories,
                                    state = true,
                            )
                        } else {
                            Response(
                                    data = null,
                                    state = false,
                            )
                        }
                    }

    private fun combineSearchResults(
            queryInfo: QueryInfo,
    ): io.reactivex.Flowable<DataResult> {

        val categories = loadCategories(queryInfo)
        val brands = loadBrands(queryInfo)

        // combineLatest emits nothing until both lookups have emitted once. After that, a new
        // emission from either side, such as refreshed categories, is paired with the other side's
        // last response.
        return io.reactivex.Flowable
                .combineLatest(categories, brands) { categoriesResponse,
                                         brandsResponse,
                    ->
                    buildSearchResult(queryInfo, categoriesResponse, brandsResponse)
                }
    }


    private fun buildSearchResult(
            queryInfo: QueryInfo,
            categoriesResponse: Response<List<Category>?, Boolean>,
            brandsResponse: Response<List<Brand>?, Boolean>,
    ): DataResult {

        // Both lookups must succeed. If either fails, the payload is null, which
        // transformSearchResults turns into State.Error. NoResults is only the fallback used when
        // both lists come back empty.
        val dataResult = if (categoriesResponse.responseState && brandsResponse.responseState) {
            val categories = categoriesResponse.payload?.map(::CategoryItem) ?: listOf()
            val brands = brandsResponse.payload?.map(::BrandItem) ?: listOf()

            DataResult(
                    Response(
                            SearchResult(categories, brands, queryInfo.query),
                            state = true,
                    ),
                    State.NoResults,
            )
        } else {
            DataResult(
                    Response(null, state = false),
                    State.NoResults,
            )
        }

        return dataResult
    }

    // Maps each search result to a state transformation; empty results fall back to the result's own state.
    private fun transformSearchResults(
            queryInfoFlowable: io.reactivex.Flowable<QueryInfo>,
            retryFlowable: io.reactivex.Flowable<SearchContract.Event.Retry>,
    ): org.reactivestreams.Publisher<(State) -> State> =
            getSearchResults(queryInfoFlowable, retryFlowable)

                    .map { (searchResultsResponse,
                           noInfoState,
                          ) ->
                        { _: State ->
                            val searchData = searchResultsResponse.payload
                            // A null payload means a failed lookup. Non-empty categories or brands
                            // give Data, and two empty lists give the fallback state: NoResults
                            // for a typed query, Loading for recent searches.
                            if (searchData != null) {
                                val (categories,
                                     brands,
                                    ) = searchData
                                if (categories.isNotEmpty() || brands.isNotEmpty()) {
                                    State.Data(searchData)
                                } else {
                                    noInfoState
                                }
                            } else {
                                State.Error
                            }
                        }
                    }

    private fun getSearchResults(
            queryInfoFlowable: io.reactivex.Flowable<QueryInfo>,
            retryFlowable: io.reactivex.Flowable<SearchContract.Event.Retry>,
    ): io.reactivex.Flowable<DataResult> {

        // A retry re-emits the latest QueryInfo so the same search runs again; retries arriving
        // before any QueryInfo are dropped by withLatestFrom. switchMap cancels the previous
        // lookup whenever a new QueryInfo arrives.
        return io.reactivex.Flowable.merge(queryInfoFlowable, retryFlowable.withLatestFrom(queryInfoFlowable) { _, last ->
            last
        })
                .switchMap { queryInfo ->
                    when {
                        // An empty query shows recent searches instead of running a search.
                        queryInfo.query.isEmpty() -> getRecentSearches()
                        else -> combineSearchResults(queryInfo)
                    }
                }

    }

    private fun getRecentSearches(): io.reactivex.Flowable<DataResult> {
        // LATEST keeps only the newest recent-searches emission when downstream is slower.
        return recentSearchesUseCase.getRecentFilterSearches().toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .map {
                    // A null payload counts as empty. Items are split by type, and any item that
                    // is neither a CategoryItem nor a BrandItem is dropped. The query is ""
                    // because this list does not depend on typed text.
                    val searches = (it.payload ?: listOf())
                    val payload = SearchResult(
                            searches.filterIsInstance<CategoryItem>(),
                            searches.filterIsInstance<BrandItem>(),
                            ""
                    )
                    DataResult(
                            Response(payload, true),
                            State.Loading
                    )
                }
    }

    private fun handleCategorySelection(
            eventsFlowable: io.reactivex.Flowable<SearchContract.Event.SelectedItem>,
    ): org.reactivestreams.Publisher<(State) -> State> {
        // The write starts as a side effect for each selection, and the state becomes Apply(item)
        // whether or not the write later succeeds.
        return eventsFlowable.doOnNext { event ->
                    val item = event.item
                    // The recent-search write is kept in disposables so onDestroy cancels it. Its
                    // failure is logged.
                    disposables.add(recentSearchesUseCase.addRecentSearch(item)
                            .subscribe(
                                    io.reactivex.functions.Action { timber.log.Timber.d("Recent search for item ${item.name} added successfully") },
                                    io.reactivex.functions.Consumer<Throwable> { error ->
                                        timber.log.Timber.e(error, "Cannot add recent search for item ${item.name} ")
                                    },
                            ))
                }
                .map { (item) -> { _: State -> State.Apply(item) } }
    }

    private fun handleRetryEvents(
            queryInfoFlowable: io.reactivex.Flowable<QueryInfo>,
            eventsFlowable: io.reactivex.Flowable<SearchContract.Event.Retry>,
    ): org.reactivestreams.Publisher<(State) -> State> {

        // A retry also asks for categories to be refreshed for the latest gender and shows
        // Progress until the rerun search from getSearchResults replaces that state.
        return eventsFlowable
                .withLatestFrom(queryInfoFlowable) { _, last ->
                    last
                }
                .doOnNext { queryInfo ->
                    filterPostsCategoriesUseCase.refreshCategories(queryInfo.gender)
                }
                .map { { _: State -> State.Progress } }
    }


    /**
     * Nothing is saved, so restoring ignores its input.
     */
    override fun restoreState(parcelable: Parcelable?) {}

    override fun saveState(): Parcelable? = null

    private fun createQueryInfo(gender: Gender, query: String): QueryInfo {
        // This runs inside combineLatest, before distinctUntilChanged, so a search is tracked
        // again on every gender change and for every repeated debounced value, even when the
        // QueryInfo is later dropped as a duplicate.
        if (query.isNotEmpty()) {
            eventManager.trackFilterSearched(query)
        }
        return QueryInfo(gender, query)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Only the query is debounced: 500 ms on the computation scheduler, while gender changes
        // pass at once. combineLatest waits until both have emitted. publish lets the search and
        // retry branches share one upstream.
        val queryInfoFlowable: io.reactivex.flowables.ConnectableFlowable<QueryInfo> = io.reactivex.Flowable.combineLatest(
                genderObservable.toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                queryObservable.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                        .debounce(500, TimeUnit.MILLISECONDS, computation)
        ) { gender, query ->
            createQueryInfo(gender, query)
        }.distinctUntilChanged().publish()

        // BUFFER keeps every view event rather than dropping any, and publish shares one view
        // subscription among the three branches.
        val eventsFlowable: io.reactivex.flowables.ConnectableFlowable<SearchContract.Event> = view.getEvents()
                .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                .publish()

        // Retry events feed both this branch and handleRetryEvents, which is why the events stream
        // is published.
        val searchResultTransformations: org.reactivestreams.Publisher<(State) -> State> = transformSearchResults(
                queryInfoFlowable,
                eventsFlowable.ofType(SearchContract.Event.Retry::class.java)
        )

        val retryTransformations = handleRetryEvents(
                queryInfoFlowable,
                eventsFlowable.ofType(SearchContract.Event.Retry::class.java)
        )

        val selectionTransformations = handleCategorySelection(
                eventsFlowable.ofType(SearchContract.Event.SelectedItem::class.java)
        )

        // scan emits this initial state immediately, so Progress renders before any lookup
        // finishes.
        val initialState: State = State.Progress
        // Every transformation ignores the state it receives, so the most recent mutation from any
        // branch fully decides what is rendered.
        val state = io.reactivex.Flowable.merge(
                searchResultTransformations,
                retryTransformations,
                selectionTransformations
        )
                .scan(initialState) { state, mutation -> mutation(state) }
                .subscribeOn(computation)
                .observeOn(main)


        // Any upstream error is rethrown wrapped in a RuntimeException on the main scheduler
        // instead of being rendered.
        disposables.add(state
                .subscribe(
                        { state: State -> view.render(state) },
                        { throwable: Throwable -> throw RuntimeException(throwable) }
                ))
        // Connecting only after the state subscription exists keeps the first events and QueryInfo
        // from being emitted before anything listens.
        disposables.addAll(eventsFlowable.connect(), queryInfoFlowable.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Ends the render subscription, both shared upstreams and any recent-search writes still
        // in flight.
        disposables.dispose()
    }
}
