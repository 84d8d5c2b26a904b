/*
 * Drives a search screen that filters posts by category and brand: the latest gender and typed
 * query are combined into a QueryInfo, where an empty query shows recent searches and any other
 * query fetches categories and brands and matches them by name. Each source, plus the view's Retry
 * and SelectedItem events, is turned into a function from the previous FilterPostsView.State to
 * the next one. TransformApplier feeds the previous state into each of these, and every resulting
 * state goes to view.render. onStart builds and registers all streams in one CompositeDisposable,
 * which onStop passes to a(), and no state is saved or restored.
 */
package com.b21.feature.filterpost.presentation.filterposts

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import app.profiles.Gender
import com.zenrizo.clean.presentation.base.presenter.StatefulPresenter
import brand.Brand
import com.zenrizo.core.model.category.CatalogCategory
import com.zenrizo.core.model.category.FilterPostsCategoriesUseCase
import com.zenrizo.core.model.common.DataWithFlag
import app.model.Page
import com.zenrizo.core.model.result.BrandResultItem
import com.zenrizo.core.model.result.CategoryResultItem
import com.zenrizo.core.model.result.ResultItem
import com.zenrizo.core.model.search.recent.RecentSearchesUseCase
import com.zenrizo.core.tracking.events.EventManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import shared.brands.domain.search.interactor.BrandsInteractor
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FilterPostsSearchPresenter(
  private val view: FilterPostsView,
  private val genderObservable: Observable<Gender>,
  private val queryObservable: Observable<String>,
  private val brandsInteractor: BrandsInteractor,
  private val filterPostsCategoriesUseCase: FilterPostsCategoriesUseCase,
  private val recentSearchesUseCase: RecentSearchesUseCase,
  private val eventManager: EventManager,
  private val computation: Scheduler,
  private val main: Scheduler
) : StatefulPresenter, DefaultLifecycleObserver {

  /**
   * Holds the subscriptions made in onStart and also the recent-search writes started in
   * itemSelectedOf, so all of them sit in one container.
   */
  private val disposables = CompositeDisposable()

  private fun buildRecentSearchesState(): Flowable<SearchState> {
    return recentSearchesUseCase.get().g(EmptyResultsToState)
  }

  override fun onStart(owner: LifecycleOwner) {
    // Each pairing of the latest gender and query yields a QueryInfo; the query stream first goes
    // through a with 500 ms on the computation scheduler. trackSearch runs inside the combiner, so
    // a gender change while the query is non-empty tracks the same query again, and an empty query
    // is never tracked.
    val connectableQueryInfo = Flowable.combineLatest(genderObservable.toFlowable(BackpressureStrategy.LATEST),
      queryObservable.toFlowable(BackpressureStrategy.LATEST)
        .a(500L, TimeUnit.MILLISECONDS, computation),
      object : BiFunction<Gender, String, QueryInfo> {
        override fun apply(gender: Gender, query: String): QueryInfo {
          if (query.isNotEmpty()) {
            eventManager.trackSearch(query)
          }
          return QueryInfo(gender, query)
        }
      }).g().m()

    // BUFFER keeps every view event under backpressure, so no Retry or selection is dropped,
    // unlike the LATEST strategy used for gender and query.
    val connectableEvents = view.getEvents().toFlowable(BackpressureStrategy.BUFFER).m()

    // This stream and retryProgressObservable read the same Retry events, so one Retry both sets
    // the screen to Progress and repeats the search for the latest QueryInfo.
    val searchResultsObservable = searchResultsOf(connectableQueryInfo,
      connectableEvents.ofType(FilterPostsView.Event.Retry::class.java))

    val retryProgressObservable =
      retryToProgress(connectableQueryInfo, connectableEvents.ofType(FilterPostsView.Event.Retry::class.java))

    val itemSelectedObservable = itemSelectedOf(connectableEvents.ofType(FilterPostsView.Event.SelectedItem::class.java))

    // All three sources emit transforms rather than states; Progress is handed to a together with
    // TransformApplier, each transform receives the previous state, and errors go to ThrowOnError.
    disposables.b(Flowable.a(
        searchResultsObservable,
        retryProgressObservable,
        itemSelectedObservable
      )
      .a(FilterPostsView.State.Progress, TransformApplier)
      .b(computation)
      .a(main)
      .subscribe(Consumer<FilterPostsView.State> { view.render(it) }, ThrowOnError))

    // The two shared streams get v() called only after the render subscription above exists, and
    // both results join the same composite that onStop passes to a().
    disposables.addAll(connectableEvents.v(),
      connectableQueryInfo.v())
  }

  override fun onStop(owner: LifecycleOwner) {
    disposables.a()
  }

  // This presenter keeps no state to save or restore.
  override fun saveState(): Parcelable? = null

  override fun restoreState(state: Parcelable?) {}

  private fun searchResultsOf(queryInfoObservable: Flowable<QueryInfo>,
                              retryObservable: Flowable<FilterPostsView.Event.Retry>):
    Publisher<(FilterPostsView.State) -> FilterPostsView.State> {
    return getSearchResults(queryInfoObservable, retryObservable)
      .g(SearchResultsToState)
  }

  /**
   * Every QueryInfo, plus the latest QueryInfo re-sent on each Retry, chooses a source: an empty
   * query gives recent searches, any other query the combined category and brand lookup. A Retry
   * that arrives before any QueryInfo exists is dropped by withLatestFrom.
   */
  private fun getSearchResults(queryInfoObservable: Flowable<QueryInfo>,
                               retryObservable: Flowable<FilterPostsView.Event.Retry>):
    Flowable<SearchState> {
    return Flowable
      .merge(queryInfoObservable,
        retryObservable.withLatestFrom(queryInfoObservable, SearchTriggerSelector)
      )
      .k { queryInfo ->
        if (queryInfo.query.isEmpty()) {
          buildRecentSearchesState()
        } else {
          combineResultsOf(queryInfo)
        }
      }
  }

  /**
   * combineLatest emits nothing until both lookups have produced a value, then emits again
   * whenever either one does.
   */
  private fun combineResultsOf(queryInfo: QueryInfo): Flowable<SearchState> {
    return Flowable
      .combineLatest(
        searchCategories(queryInfo),
        searchBrands(queryInfo),
        CombineResponses(queryInfo)
      )
  }

  /**
   * Categories are flattened before matching, so a query can hit a parent name in the suffix: with
   * query "shoes", both "Shoes" and "Boots (Shoes)" pass. Null data gives an empty list, and a
   * false flag discards the filtered list and yields null data.
   */
  private fun searchCategories(queryInfo: QueryInfo): Flowable<DataWithFlag<List<CatalogCategory>, Boolean>> {
    return filterPostsCategoriesUseCase.getCategories(queryInfo.gender)
      .g { response ->
        val filteredEither = filterCategories(response.data, "").filter { category ->
          category.name.toLowerCase().contains(queryInfo.query.toLowerCase())
        }
        if (response.flag) DataWithFlag(filteredEither, true)
        else DataWithFlag(null, false)
      }
  }

  private fun searchBrands(queryInfo: QueryInfo): Flowable<DataWithFlag<List<Brand>, Boolean>> {
    return brandsInteractor
      .brands(queryInfo.query, BrandsInteractor.Filter.NONE, false)
      .g(BrandSearchFilter(queryInfo))
  }

  /**
   * Flattens the tree depth-first, suffixing each child with only its direct parent's name: Shoes
   * > Boots > Ankle gives "Shoes", "Boots (Shoes)", "Ankle (Boots)", each with its children
   * emptied.
   */
  private fun filterCategories(list: List<CatalogCategory>?, appendName: String): List<CatalogCategory> {
    val aux = ArrayList<CatalogCategory>()
    if (list != null) {
      for (cf in list) {
        aux.add(cf.copy(name = cf.name + appendName, children = emptyList()))
        aux.addAll(filterCategories(cf.children, " (" + cf.name + ")"))
      }
    }
    return aux
  }

  private fun retryToProgress(queryInfoObservable: Flowable<QueryInfo>,
                              retryObservable: Flowable<FilterPostsView.Event.Retry>)
    : Publisher<(FilterPostsView.State) -> FilterPostsView.State> {
    // Calls the categories retry with the gender of the latest QueryInfo, then maps the event to a
    // transform that sets Progress.
    return retryObservable.withLatestFrom(queryInfoObservable, RetryTriggerSelector)
      .b { filterPostsCategoriesUseCase.retry(it.gender) }
      .g(RetryToProgressState)
  }

  private fun itemSelectedOf(item: Flowable<FilterPostsView.Event.SelectedItem>):
    Publisher<(FilterPostsView.State) -> FilterPostsView.State> {
    // Each selection starts an add on recentSearchesUseCase, whose success or failure is only
    // logged; the state becomes ItemSelected whatever that outcome is.
    return item.b {
      val selectedItem = it.item
      disposables.b(recentSearchesUseCase.add(selectedItem)
        .a(RecentSearchHandler.LogRecentSearchSuccess(selectedItem),
          RecentSearchHandler.LogRecentSearchError(selectedItem))
      )
    }
      .g(ItemSelectedToState)
  }

  /**
   * Both selectors drop the Retry event and keep only the QueryInfo it was paired with.
   */
  private object SearchTriggerSelector : BiFunction<FilterPostsView.Event.Retry, QueryInfo, QueryInfo> {
    override fun apply(retryEvent: FilterPostsView.Event.Retry, queryInfo: QueryInfo) =
      queryInfo
  }

  private object RetryTriggerSelector
    : BiFunction<FilterPostsView.Event.Retry, QueryInfo, QueryInfo> {
    override fun apply(retryEvent: FilterPostsView.Event.Retry, queryInfo: QueryInfo)
        = queryInfo
  }

  private object SearchResultsToState : Function<SearchState, (FilterPostsView.State) -> FilterPostsView.State> {
    override fun apply(searchState: SearchState): (FilterPostsView.State) -> FilterPostsView.State {
      return SearchResultsTransform(searchState.response, searchState.state)
    }

    private class SearchResultsTransform(private val response: DataWithFlag<SearchResults, Boolean>,
                                         private val state: FilterPostsView.State)
      : (FilterPostsView.State) -> FilterPostsView.State {

      /**
       * Null data means a lookup failed and gives Error; two empty lists give the fallback state
       * carried in SearchState, which is Empty for recent searches and NoResults for a query;
       * anything else gives Results. previousState is ignored.
       */
      override fun invoke(previousState: FilterPostsView.State): FilterPostsView.State {
        return response.data?.let {
          val categories = it.categories
          val brands = it.brands
          if (categories.isEmpty() && brands.isEmpty()) {
            state
          } else {
            FilterPostsView.State.Results(it)
          }
        } ?: FilterPostsView.State.Error
      }
    }
  }

  private object EmptyResultsToState : Function<DataWithFlag<List<ResultItem>, Boolean>, SearchState> {
    /**
     * The flag is always true and the query empty, so a missing or empty recents list renders
     * Empty, while any recent items render as Results.
     */
    override fun apply(response: DataWithFlag<List<ResultItem>, Boolean>): SearchState {
      val resultItems = response.data.orEmpty()
      val searchResults = SearchResults(
        resultItems.filterIsInstance<CategoryResultItem>(),
        resultItems.filterIsInstance<BrandResultItem>(), "")
      return SearchState(DataWithFlag(searchResults, true), FilterPostsView.State.Empty)
    }
  }

  private object RetryToProgressState : Function<QueryInfo, (FilterPostsView.State) -> FilterPostsView.State> {
    override fun apply(queryInfo: QueryInfo): (FilterPostsView.State) -> FilterPostsView.State {
      return ProgressTransform
    }

    /**
     * Ignores the previous state, so a Retry always shows Progress.
     */
    private object ProgressTransform : (FilterPostsView.State) -> FilterPostsView.State {
      override fun invoke(previousState: FilterPostsView.State): FilterPostsView.State {
        return FilterPostsView.State.Progress
      }
    }
  }

  private class BrandSearchFilter(
    private val queryInfo: QueryInfo
  ) : Function<Either<Throwable, Page<List<Brand>>>, DataWithFlag<List<Brand>, Boolean>> {

    /**
     * A Left becomes null data with a false flag, which CombineResponses turns into a failed
     * SearchState and the screen into Error; a Right keeps only page items whose name contains the
     * query, ignoring case.
     */
    override fun apply(responseEither: Either<Throwable, Page<List<Brand>>>): DataWithFlag<List<Brand>, Boolean> {
      return responseEither.fold({ throwable ->
          DataWithFlag(null, false)
      }, {
        DataWithFlag(it.items
          .filter {
            it.name.toLowerCase().contains(queryInfo.query.toLowerCase())
          }, true)
      })
    }
  }

  private object ItemSelectedToState
    : Function<FilterPostsView.Event.SelectedItem, (FilterPostsView.State) -> FilterPostsView.State> {
    override fun apply(event: FilterPostsView.Event.SelectedItem): (FilterPostsView.State) -> FilterPostsView.State {
      return ItemSelectedTransform(event.item)
    }

    private class ItemSelectedTransform(private val item: ResultItem)
      : (FilterPostsView.State) -> FilterPostsView.State {
      /**
       * Ignores the previous state, so every selection replaces the screen with ItemSelected.
       */
      override fun invoke(previousState: FilterPostsView.State) = FilterPostsView.State.ItemSelected(item)
    }
  }

  private class CombineResponses(private val queryInfo: QueryInfo)
    : BiFunction<DataWithFlag<List<CatalogCategory>, Boolean>,
    DataWithFlag<List<Brand>, Boolean>, SearchState> {

    override fun apply(categoriesResponse: DataWithFlag<List<CatalogCategory>, Boolean>,
                       brandsResponse: DataWithFlag<List<Brand>, Boolean>): SearchState {
      // Both flags must be true: if categories succeed but brands fail, data is null and the
      // screen shows Error; if both succeed with no matches, the screen shows NoResults.
      return if (categoriesResponse.flag && brandsResponse.flag) {
        val collectionsList = categoriesResponse.data?.map { CategoryResultItem(it) }.orEmpty()
        val brandsList = brandsResponse.data?.map { BrandResultItem(it) }.orEmpty()
        SearchState(DataWithFlag(SearchResults(collectionsList, brandsList, queryInfo.query),
          true), FilterPostsView.State.NoResults)
      } else SearchState(DataWithFlag(null, false), FilterPostsView.State.NoResults)
    }
  }

  private object TransformApplier
    : BiFunction<FilterPostsView.State, (FilterPostsView.State) -> FilterPostsView.State, FilterPostsView.State> {

    override fun apply(previousValue: FilterPostsView.State,
                       transformation: (FilterPostsView.State) -> FilterPostsView.State): FilterPostsView.State {
      // Lets every source express its change as a function of the previous state instead of
      // building the full state itself.
      return transformation(previousValue)
    }
  }

  private object ThrowOnError : Consumer<Throwable> {
    override fun accept(error: Throwable) {
      // Any error reaching the render subscriber is wrapped in a RuntimeException and rethrown
      // rather than shown as a state.
      throw RuntimeException(error)
    }
  }

  private object RecentSearchHandler {

    class LogRecentSearchSuccess(private val item: ResultItem) : Action {
      override fun run() {
        Timber.a("Recent search for item ${item.name} added successfully")
      }
    }

    /**
     * A failed recent-search insert is logged, like the success path.
     */
    class LogRecentSearchError(private val item: ResultItem) : Consumer<Throwable> {
      override fun accept(t: Throwable) {
        Timber.e(t, "Cannot add recent search for item ${item.name} ")
      }
    }
  }

}
