/*
 * Drives a screen of filtered posts by turning view events into a filter-request stream, a posts
 * stream that reloads whenever the request changes, and navigation and tracking side effects.
 * Every change to what the view shows is a function from the previous view state to the next;
 * these are merged and folded with scan into the state that is rendered. The current request is
 * mirrored into a field, so that saveState, restoreState, retry, pagination logging and the price
 * lookup can read it outside the streams. The shared connectable streams are connected only after
 * every subscriber is attached, and onDestroy clears all subscriptions.
 */
package com.b21.feature.filterpost.presentation.filterposts

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventSource
import app.analytics2.SearchFilterTracker
import app.analytics2.LoadingTracker
import app.analytics2.WhatsAppEventLogger
import app.core.formatNoDecimals
import app.di.lifecycle.Presenter
import app.feed2.FilteredPostsSource
import app.feed2.UserlineUrlRefresher
import app.filter.FilterType
import usecase.PriceFilterUseCase
import result.Result
import app.model.Page
import app.model.Price
import app.model.Response
import app.feature.contract.Navigator
import pricefilter.PriceFilter
import app.products.filters.FilterSelection
import app.profiles.Gender
import com.zenrizo.clean.domain.post.UserlineException
import app.filter.model.FilterItem
import app.filter.model.FilterRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.functions.BiFunction
import userline.data.Post

/**
 * A null filterRequest argument falls back to a default FilterRequest(), so the field below is
 * never null.
 */
open class FilterPostResultsPresenter(
    private val view : FilterPostsView,
    private val navigator : Navigator,
    filterRequest : FilterRequest?,
    private val filterPostsPricesUseCase : PriceFilterUseCase,
    private val eventManager : SearchFilterTracker,
    private val userlineFilteredUseCaseFactory : FilteredPostsSource.FilteredPostsSourceFactory,
    private val userlineUrlUseCase : UserlineUrlRefresher,
    private val spinnerSeenEventManager : LoadingTracker,
    private val userlinesEventManagerFactory : WhatsAppEventLogger.Factory,
    private val main : Scheduler,
) : DefaultLifecycleObserver, Presenter {

    /**
     * Holds both render and side-effect subscriptions plus the three connections; clear() disposes
     * them but keeps the container usable for a later onCreate.
     */
    private val disposables = CompositeDisposable()
    /**
     * Overwritten on every emission of filterRequestFlowable, and read once at onCreate as the
     * scan seed, so restoreState must run before onCreate for a restored request to take effect.
     */
    private var filterRequest : FilterRequest = filterRequest ?: FilterRequest()

    override fun onCreate(owner : LifecycleOwner) {
        // Published so that the many ofType branches share one subscription to view.events;
        // nothing is delivered until events.connect() at the end of onCreate.
        val events = view.events.publish()

        // Published, so the posts loader, the chip builder, post clicks and filter clicks all
        // observe the same scanned request instead of each running their own scan.
        val filterRequestFlowable = filterRequestFlowable(events).publish()
        // Published, so rendering and pagination share one posts subscription per request rather
        // than loading every page twice.
        val dataFlowable = dataFlowable(filterRequestFlowable).publish()
        val initial : FilterPostsView.State = FilterPostsView.State.Progress(emptyList(), "")

        // scan emits its seed first and startWith prepends it again; distinctUntilChanged then
        // drops the duplicate because states compare by value. Any stream error is rethrown,
        // crashing rather than being swallowed.
        disposables.add(
            Flowable.merge(
                dataStateFlowable(dataFlowable),
                stateFlowable(filterRequestFlowable),
                retryFlowable(events.ofType(FilterPostsView.Event.Apply::class.java))
            )
                .scan(initial, ::applyTransformation)
                .observeOn(main)
                .startWith(initial)
                .distinctUntilChanged()
                .subscribe({ view.render(it) }, { throw RuntimeException(it) })
        )

        // These side-effect streams are never expected to finish, so completion is rethrown as an
        // error just like a failure.
        disposables.addAll(
            Completable.merge(
                listOf(
                    paginate(events.ofType(FilterPostsView.Event.Scroll::class.java), dataFlowable),
                    postClick(events.ofType(FilterPostsView.Event.PostClick::class.java), filterRequestFlowable),
                    filterClick(events.ofType(FilterPostsView.Event.FilterClick::class.java), filterRequestFlowable),
                    loaderBind(events.ofType(FilterPostsView.Event.ClearAll::class.java)),
                    back(events.ofType(FilterPostsView.Event.Dismiss::class.java))
                )
            )
                .subscribe({ throw RuntimeException() }) { throw RuntimeException(it) }
        )

        // Order matters: dataFlowable connects first so that it is already listening when
        // filterRequestFlowable connects and scan emits the seed request; events connects last, so
        // no user event arrives before its subscribers exist.
        disposables.addAll(dataFlowable.connect(), filterRequestFlowable.connect(), events.connect())
    }

    override fun onDestroy(owner : LifecycleOwner) {
        disposables.clear()
    }

    /**
     * Returns the request most recently emitted by the scan, or the constructor or restored value
     * if none has been emitted yet.
     */
    override fun saveState(): Parcelable {
        return filterRequest
    }

    /**
     * A null state or one that is not a FilterRequest makes this cast throw.
     */
    override fun restoreState(state : Parcelable?) {
        filterRequest = state as FilterRequest
    }

    /**
     * Each event becomes a function from the old request to the new one, and scan applies them in
     * arrival order. Removals use BUFFER so none is lost; queries use LATEST so only the newest
     * query survives backpressure. A refresh replaces the request wholesale.
     */
    private fun filterRequestFlowable(events : Observable<FilterPostsView.Event>) : Flowable<FilterRequest> {
        return Flowable.merge(
            events.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(FilterPostsView.Event.Remove::class.java)
                .doOnNext { eventManager.trackFilterDeleted(it.filterItem.type, it.filterItem.id) }
                .map<(FilterRequest) -> FilterRequest> { event ->
                    { oldValue : FilterRequest ->
                        val newValue = applyFilterEvent(event, oldValue)
                        // Nothing left to filter by: leave the results screen
                        if (newValue.isDefault()) {
                            // The new default request is still emitted after dismiss, so the posts
                            // stream reloads it while the screen closes.
                            navigator.dismiss()
                        }
                        newValue
                    }
                },
            events.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(FilterPostsView.Event.RefreshFilterRequest::class.java)
                .map<(FilterRequest) -> FilterRequest> { event -> { _ : FilterRequest -> event.filterRequest } },
            events.toFlowable(BackpressureStrategy.LATEST)
                .ofType(FilterPostsView.Event.FindQuery::class.java)
                .map<(FilterRequest) -> FilterRequest> { event -> { _ : FilterRequest -> newRequestForQuery(event.query) } }
        )
            .scan(filterRequest) { value, func -> func(value) }
            .doOnNext { filterRequest = it }
    }

    /**
     * Gender chips cannot be removed here: that branch throws. Category and brand drop the
     * matching id, price clears both bounds together, and a hashtag group is cleared only when its
     * id matches the current group.
     */
    private fun applyFilterEvent(event : FilterPostsView.Event.Remove, oldValue : FilterRequest) : FilterRequest {
        return when (event.filterItem.type) {
            FilterType.Gender -> throw RuntimeException()
            FilterType.Category -> oldValue.copy(categories = removeSectionById(oldValue.categories, event.filterItem.id))
            FilterType.Brand -> oldValue.copy(brands = removeSectionById(oldValue.brands, event.filterItem.id))
            FilterType.Price -> oldValue.copy(minPrice = null, maxPrice = null)
            FilterType.HashtagGroup -> {
                val hashtagGroupId = event.filterItem.id
                val hashtagGroup = oldValue.filterHashtag
                oldValue.copy(filterHashtag = if (hashtagGroupId == hashtagGroup?.id) null else oldValue.filterHashtag)
            }
        }
    }

    /**
     * Only the first item with that id is removed; an unknown id yields an unchanged copy. The
     * input list is never mutated.
     */
    private fun removeSectionById(list : List<FilterItem>, clickedId : String) : List<FilterItem> {
        val mutableList = list.toMutableList()
        val itemToDelete = mutableList.firstOrNull { it.id == clickedId }
        itemToDelete?.let { mutableList.remove(it) }
        return mutableList
    }

    /**
     * Starts from a default request, so a new search query clears every other criterion, including
     * gender and price.
     */
    private fun newRequestForQuery(query : String) : FilterRequest {
        return FilterRequest().copy(query = query)
    }

    /**
     * Scrolls are paired with the latest page: Success gives (items loaded, next URL), Failure
     * gives (0, null). With 40 loaded, lastVisiblePosition 32 gives 32+8=40>=40 and requests the
     * next URL, while 31 gives "" and is filtered out. Scrolls before the first page are dropped
     * by withLatestFrom. The result hashCode plus distinctUntilChanged log one page view per
     * distinct result, even when several scrolls request the same URL.
     */
    private fun paginate(scrolls : Observable<FilterPostsView.Event.Scroll>, flowable : Flowable<Result<UserlineException, Page<List<Post>>>>) : Completable {
        return scrolls
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(
                flowable.map { either ->
                    when (either) {
                        is Result.Success -> either.value.data.size to either.value.next
                        is Result.Failure -> 0 to null
                    }
                },
                BiFunction<FilterPostsView.Event.Scroll, Pair<Int, String?>, String> { scroll, (numLoaded, nextUrl) ->
                    // Request the next page once the scroll gets within 8 items of the end
                    if (nextUrl != null && scroll.lastVisiblePosition + 8 >= numLoaded) nextUrl else ""
                }
            )
            .filter { it != "" }
            .doOnNext { userlineUrlUseCase.accept(it) }
            .withLatestFrom(
                flowable,
                BiFunction<String, Result<UserlineException, Page<List<Post>>>, Int> { _, result -> result.hashCode() }
            )
            .distinctUntilChanged()
            .doOnNext {
                // Read from the field, which reflects the latest request because the scan's
                // doOnNext updates it before downstream sees it.
                val source = if (filterRequest.isDefault()) EventSource.DiscoverPosts else EventSource.Filters
                userlinesEventManagerFactory.create(source).logFeedPageViewed(true)
            }
            .ignoreElements()
    }

    /**
     * switchMap drops the previous request's posts subscription as soon as a new request arrives,
     * so results from a stale filter never reach the view.
     */
    private fun dataFlowable(filterRequestFlowable : Flowable<FilterRequest>) : Flowable<Result<UserlineException, Page<List<Post>>>> {
        return filterRequestFlowable.switchMap {
            userlineFilteredUseCaseFactory.create(
                gender = it.gender,
                categoryIds = it.categories.map { it.id },
                brandIds = it.brands.map { it.id },
                hashtags = it.filterHashtag?.hashtags ?: listOf(),
                minPrice = it.minPrice?.toInt(),
                maxPrice = it.maxPrice?.toInt(),
                query = it.query
            ).posts()
        }
    }

    /**
     * With no filters active the post opens directly; otherwise the link is opened together with
     * the current request.
     */
    private fun postClick(postClicks : Observable<FilterPostsView.Event.PostClick>, filterRequestFlowable : Flowable<FilterRequest>) : Completable {
        return postClicks
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(filterRequestFlowable, BiFunction<FilterPostsView.Event.PostClick, FilterRequest, Pair<FilterRequest, String>> { state, filterRequest -> filterRequest to state.postId })
            .doOnNext { (filterRequest, postId) ->
                when {
                    filterRequest.isDefault() -> navigator.navigateTo(postId)
                    else -> navigator.openLink(filterRequest, postId)
                }
            }
            .ignoreElements()
    }

    /**
     * Passes the click's requestCode through, so the caller can match the dialog's result to this
     * filter type.
     */
    private fun filterClick(filterClicks : Observable<FilterPostsView.Event.FilterClick>, filterRequestFlowable : Flowable<FilterRequest>) : Completable {
        return filterClicks
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(
                filterRequestFlowable,
                BiFunction<FilterPostsView.Event.FilterClick, FilterRequest, Pair<FilterRequest, FilterPostsView.Event.FilterClick>>
                { click, filterRequest -> filterRequest to click }
            )
            .doOnNext { (filterRequest, click) ->
                navigator.showDialog(click.requestCode, filterRequest, click.filterType)
            }
            .ignoreElements()
    }

    /**
     * Price ranges are fetched once, for the gender held in the field at onCreate time, defaulting
     * to FEMALE; responses without data are skipped, so no chips appear until a range is known.
     * Each output keeps the current state variant but replaces its chips and query. Data uses
     * named arguments because its second constructor parameter is the post list, not the query.
     */
    private fun stateFlowable(filterRequestFlowable : Flowable<FilterRequest>) : Flowable<(FilterPostsView.State) -> FilterPostsView.State> {
        return Flowable.combineLatest(
            filterPostsPricesUseCase
                .getFilters(filterRequest.gender ?: Gender.FEMALE)
                .filter { it.data != null },
            filterRequestFlowable,
            BiFunction<Response<PriceFilter, Boolean>, FilterRequest, NewFilterRequest> { (priceRange), filterRequest ->
                NewFilterRequest(
                    filterSections = toFilterSections(
                        filterRequest = filterRequest,
                        minPrice = priceRange?.minPrice,
                        maxPrice = priceRange?.maxPrice,
                    ),
                    query = filterRequest.query
                )
            }
        ).map<(FilterPostsView.State) -> FilterPostsView.State> { (filterSections, query) ->
            { lastState : FilterPostsView.State ->
                when (lastState) {
                    is FilterPostsView.State.Progress -> lastState.copy(filterSections, query)
                    is FilterPostsView.State.Retry -> lastState.copy(filterSections, query)
                    is FilterPostsView.State.Empty -> lastState.copy(filterSections, query)
                    is FilterPostsView.State.Data -> lastState.copy(filters = filterSections, query = query)
                }
            }
        }
    }

    /**
     * An Apply event re-fetches prices and refreshes posts using the request in the field, then
     * switches the view to Progress while keeping the current chips and query.
     */
    private fun retryFlowable(retries : Observable<FilterPostsView.Event.Apply>) : Flowable<(FilterPostsView.State) -> FilterPostsView.State> {
        return retries
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                filterPostsPricesUseCase.retry(filterRequest.gender ?: Gender.FEMALE)

                userlineFilteredUseCaseFactory.create(
                    gender = filterRequest.gender,
                    categoryIds = filterRequest.categories.map { it.id },
                    brandIds = filterRequest.brands.map { it.id },
                    hashtags = filterRequest.filterHashtag?.hashtags ?: listOf(),
                    minPrice = filterRequest.minPrice?.toInt(),
                    maxPrice = filterRequest.maxPrice?.toInt(),
                    query = filterRequest.query
                )
                    .refresh()
            }
            .map<(FilterPostsView.State) -> FilterPostsView.State> {
                { oldState : FilterPostsView.State -> FilterPostsView.State.Progress(oldState.filters, oldState.query) }
            }
    }

    /**
     * Accumulator for the render scan: the previous state goes in, and the transform decides the
     * next one.
     */
    private fun applyTransformation(lastState : FilterPostsView.State, transformation : (FilterPostsView.State) -> FilterPostsView.State) : FilterPostsView.State {
        return transformation(lastState)
    }

    private fun dataStateFlowable(dataConnectable : ConnectableFlowable<Result<UserlineException, Page<List<Post>>>>) : Flowable<(FilterPostsView.State) -> FilterPostsView.State> {
        return dataConnectable
            .map(::asStateTransform)
    }

    /**
     * The posts stream does not know the chips or the query, so both are carried over from the
     * previous state. An empty success becomes Empty; a non-empty one becomes Data, with more
     * pages exactly when next is non-null; any failure becomes Retry.
     */
    private fun asStateTransform(either : Result<UserlineException, Page<List<Post>>>) : (FilterPostsView.State) -> FilterPostsView.State {
        return { lastState ->
            when (either) {
                is Result.Success -> {
                    val data = either.value
                    when {
                        data.data.isEmpty() -> FilterPostsView.State.Empty(lastState.filters, lastState.query)
                        else -> FilterPostsView.State.Data(lastState.filters, data.data, data.next != null, lastState.query)
                    }
                }
                is Result.Failure -> FilterPostsView.State.Retry(lastState.filters, lastState.query)
            }
        }
    }

    /**
     * Dismiss only closes the screen; the request is left as it is.
     */
    private fun back(backs : Observable<FilterPostsView.Event.Dismiss>) : Completable {
        return backs
            .doOnNext { navigator.dismiss() }
            .ignoreElements()
    }

    /**
     * ClearAll is only tracked here, as grid loading from DiscoverPosts; it changes neither the
     * request nor the state.
     */
    private fun loaderBind(events : Observable<FilterPostsView.Event.ClearAll>) : Completable {
        return events.doOnNext { spinnerSeenEventManager.trackGridLoading(EventSource.DiscoverPosts) }.ignoreElements()
    }

    /**
     * Chips come in this order: categories, brands, hashtag group, then price. A price chip needs
     * both bounds of the fetched range and at least one bound in the request, and it always uses
     * the range minimum's currency. Example: request 10 to 50 gives id "10-50"; only 10 gives id
     * "10-" with the range maximum and a trailing "+"; only 50 gives id "-50" starting from the
     * range minimum.
     */
    private fun toFilterSections(filterRequest : FilterRequest, minPrice : Price?, maxPrice : Price?) : List<FilterSelection> {
        return mutableListOf<FilterSelection>().apply {
            filterRequest.categories.forEach {
                add(FilterSelection(type = FilterType.Category, id = it.id, name = it.name))
            }
            filterRequest.brands.forEach {
                add(FilterSelection(type = FilterType.Brand, id = it.id, name = it.name))
            }
            filterRequest.filterHashtag?.let {
                add(FilterSelection(type = FilterType.HashtagGroup, id = it.id, name = it.name))
            }
            if (minPrice != null && maxPrice != null) {
                val filterRequestMinPrice = filterRequest.minPrice
                val filterRequestMaxPrice = filterRequest.maxPrice

                when {
                    filterRequestMinPrice != null && filterRequestMaxPrice != null -> {
                        add(
                            element = priceSection(
                                min = Price(filterRequestMinPrice.toBigDecimal(), minPrice.currency),
                                max = Price(filterRequestMaxPrice.toBigDecimal(), minPrice.currency),
                                id = "${filterRequestMinPrice.toInt()}-${filterRequestMaxPrice.toInt()}",
                                more = false
                            )
                        )
                    }
                    filterRequestMinPrice != null -> {
                        add(
                            element = priceSection(
                                min = Price(filterRequestMinPrice.toBigDecimal(), minPrice.currency),
                                max = maxPrice,
                                id = "${filterRequestMinPrice.toInt()}-",
                                more = true
                            )
                        )
                    }
                    filterRequestMaxPrice != null -> {
                        add(
                            element = priceSection(
                                min = minPrice,
                                max = Price(filterRequestMaxPrice.toBigDecimal(), minPrice.currency),
                                id = "-${filterRequestMaxPrice.toInt()}",
                                more = false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The name is built from both bounds formatted without decimals; more appends "+" to show
     * there is no upper limit.
     */
    private fun priceSection(min : Price, max : Price, id : String, more : Boolean) : FilterSelection {
        return FilterSelection(
            type = FilterType.Price,
            id = id,
            name = if (more) "${min.formatNoDecimals()} - ${max.formatNoDecimals()}+" else "${min.formatNoDecimals()} - ${max.formatNoDecimals()}"
        )
    }

    /**
     * Pairs the built chips with the query, so the combineLatest result can be destructured in one
     * step in stateFlowable.
     */
    private data class NewFilterRequest(
        val filterSections : List<FilterSelection>,
        val query : String
    )
}
