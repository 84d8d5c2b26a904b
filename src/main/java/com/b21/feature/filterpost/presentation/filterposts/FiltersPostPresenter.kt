/*
 * Turns a filter screen's view events and the selectable catalog streams into view states,
 * analytics calls and an applied FilterRequest. On start it seeds every input with the previous
 * request (or defaults), combines them into one shared stream of candidate requests, and folds
 * reducer functions into a single ViewState with scan. Filter, click and search-tab events each
 * map to a reducer, while apply and reset events send a request to the view. The two shared
 * streams are connected only after their subscribers attach, and onStop clears everything so the
 * next onStart rebuilds the chain.
 */
package com.b21.feature.filterpost.presentation.filterposts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profiles.Gender
import com.zenrizo.clean.presentation.base.ResourcesUtils
import com.zenrizo.core.analytics.events.EventManager
import brand.Brand
import com.zenrizo.core.domain.category.CatalogCategory
import com.zenrizo.core.domain.color.CatalogColor
import com.zenrizo.core.domain.gender.GenderUseCase
import com.b21.feature.filterpost.presentation.filterposts.FiltersPostPresenter.View.ViewCommand
import com.b21.feature.filterpost.presentation.filterposts.FiltersPostPresenter.View.ViewEvent
import com.b21.feature.filterpost.presentation.filterposts.FiltersPostPresenter.View.ViewState
import com.b21.feature.filterpost.presentation.filterposts.FiltersPostPresenter.View.ViewState.Search
import com.b21.feature.filterpost.presentation.filterposts.FiltersPostPresenter.View.ViewState.Tabs
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.observables.ConnectableObservable
import app.filter.model.FilterItem
import app.filter.model.FilterRequest
import shared.common.navigation.feature.filter.posts.Navigator
import java.util.concurrent.TimeUnit

class FiltersPostPresenter(
    private val view: FiltersPostPresenter.View,
    private val filterRequest: FilterRequest?,
    private val genderObservable: Observable<Gender>,
    private val genderObserver: Observer<Gender>,
    private val genderUseCase: GenderUseCase,
    private val categoriesObservable: Observable<List<CatalogCategory>>,
    private val brandsObservable: Observable<List<Brand>>,
    private val colorsObservable: Observable<List<CatalogColor>>,
    private val priceObservable: Observable<QueryInfo>,
    private val eventManager: EventManager,
    private val resourcesUtils: ResourcesUtils,
    private val navigator: Navigator,
    private val main: Scheduler,
): DefaultLifecycleObserver {

    /**
     * Holds every subscription and both publish connections; cleared, not disposed, in onStop so
     * it can be refilled on the next onStart.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Builds and connects the whole pipeline; must run once per start because onStop drops all
     * subscriptions.
     */
    override fun onStart(owner: LifecycleOwner) {
        val genderPrevious = filterRequest?.gender
        // With a previous gender there is no fetch: that gender is pushed straight to
        // genderObserver.
        if (genderPrevious == null) fetchGender().also { disposables.add(it) }
        else genderObserver.onNext(genderPrevious)
        // Published so the several ofType branches share one subscription to view.events until
        // connect is called.
        val events = view.events.publish()
        val gender = genderObservable
            .startWith(genderPrevious ?: Gender.FEMALE)
        // Each list starts with the previously selected items and is replaced by the full mapped
        // catalog list whenever the source emits.
        val categories = categoriesObservable
            .mapToFilterItems(filterRequest?.categories, CategoryToFilterItem)
        val brands = brandsObservable
            .mapToFilterItems(filterRequest?.brands, BrandToFilterItem)
        val colors = colorsObservable
            .mapToFilterItems(filterRequest?.colors) { FilterItem(it.id, resourcesUtils.colorName(it.hex)) }
        // Seeded with the previous min and max price, which may both be null.
        val minMaxPrice = priceObservable.startWith(QueryInfo(filterRequest?.minPrice, filterRequest?.maxPrice))
        // Emits only once all five inputs have a value; thanks to the startWith seeds that happens
        // at connect. Example: with no filterRequest the first request is FEMALE, three empty
        // lists, null prices, null tags and an empty query.
        val requests = Observable.combineLatest(
            gender,
            categories,
            brands,
            colors,
            minMaxPrice,
            { nGender, nCategories, nBrands, nColors, nMax ->
                FilterRequest(
                    gender = nGender,
                    categories = nCategories,
                    brands = nBrands,
                    colors = nColors,
                    minPrice = nMax.minPrice,
                    maxPrice = nMax.maxPrice,
                    tags = filterRequest?.tags,
                    query = filterRequest?.query ?: ""
                )
            }
        )
            .toFlowable(LATEST)
            .publish()
        // Each merged branch emits functions from the previous state to the next one rather than
        // states.
        val states = Flowable.merge(
            listOf(
                tabsStates(requests),
                filterStates(events, requests),
                clickStates(events),
                searchStates(events)
            )
        )
        disposables.add(
            states
                .scan(Tabs(false), ApplyReducer)
                .distinctUntilChanged()
                .observeOn(main)
                .subscribe(
                    { view.showState(it) },
                    ThrowOnErrorState
                )
        )

        disposables.add(
            applyRequests(events, requests)
                .subscribe(
                    { view.showFilterRequest(it) },
                    ThrowOnErrorRequest
                )
        )
        // Connected after the subscriptions above so they see the seeded first request and every
        // event.
        disposables.addAll(requests.connect(), events.connect())
        // A reset shows an empty FilterRequest in the view.
        disposables.add(
            events.ofType(ViewEvent.ResetEvent::class.java)
                .toFlowable(BUFFER)
                .subscribe(
                    { view.showFilterRequest(FilterRequest()) },
                    ThrowOnErrorEvent
                )
        )
    }

    /**
     * clear() also disposes the two connections, stopping the upstream sources.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    // Used when no previous request carries a gender: takes the user's gender, falling back to FEMALE.
    private fun fetchGender(): Disposable {
        // The user's gender is taken once and null maps to FEMALE; the observer gets FEMALE first
        // via startWith, then that value after the debounce.
        return genderUseCase.gender()
            .take(1)
            .share()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { (gender, _) -> gender ?: Gender.FEMALE }
            .startWith(Gender.FEMALE)
            .observeOn(main)
            .subscribe(
                { genderObserver.onNext(it) },
                ThrowOnErrorGender
            )
    }

    /**
     * One reducer per combined request, so the button state follows every change in selection.
     */
    private fun tabsStates(
        requests: ConnectableFlowable<FilterRequest>
    ): Flowable<(ViewState) -> Tabs> {
        return requests
            .map(ToTabsReducer)
            .distinctUntilChanged()
    }

    /**
     * Handles FilterEvent by reading the latest combined request at the moment of the event.
     */
    private fun filterStates(
        events: ConnectableObservable<ViewEvent>,
        requests: ConnectableFlowable<FilterRequest>
    ): Flowable<(ViewState) -> ViewState> {
        return events
            .ofType(ViewEvent.FilterEvent::class.java)
            .toFlowable(BUFFER)
            .withLatestFrom(
                requests,
                { _, request -> request }
            )
            .map { request ->
                { state: ViewState ->
                    when (state) {
                        // On the tabs screen: ask for confirmation when the request (ignoring gender)
                        // differs from the initial one, otherwise leave.
                        is Tabs -> {
                            // Example: no incoming request and an empty current one gives changed
                            // false, so the screen just closes.
                            val changed = filterRequest != null || !request.isEmpty()
                            // Gender is cleared on both sides so a gender switch alone does not
                            // count. With a null incoming request this compares null to a request
                            // and is always true.
                            val present = filterRequest?.copy(gender = null) != request.copy(gender = null)
                            when {
                                !changed -> navigator.goBack()
                                // Example: incoming request null, one brand selected now: changed
                                // and present are both true, so the confirmation command is shown
                                // and the state stays.
                                present -> view.showCommand(ViewCommand.FilterChangedCommand)
                                else -> navigator.goBack()
                            }
                            // The Tabs branch only navigates or shows a command; the state itself
                            // is returned unchanged.
                            state
                        }
                        is Search -> Tabs(state.isButtonEnabled())
                    }
                }
            }
    }

    /**
     * A click goes back as a side effect and maps to the identity reducer, so no new state reaches
     * the view.
     */
    private fun clickStates(
        events: ConnectableObservable<ViewEvent>
    ): Flowable<(ViewState) -> ViewState> {
        return events
            .ofType(ViewEvent.ClickEvent::class.java)
            .toFlowable(BUFFER)
            .doOnNext { navigator.goBack() }
            .map(ToReducer)
    }

    /**
     * Switches the state to Search, keeping the button flag.
     */
    private fun searchStates(
        events: ConnectableObservable<ViewEvent>
    ): Flowable<(ViewState) -> ViewState> {
        return events
            .ofType(ViewEvent.SearchTabEvent::class.java)
            .toFlowable(BUFFER)
            .map(ToSearchReducer)
    }

    /**
     * On ApplyEvent, sends the latest request's gender, item ids, tag names (empty when tags is
     * null) and prices to eventManager, then passes the request on to the view.
     */
    private fun applyRequests(
        events: ConnectableObservable<ViewEvent>,
        requests: ConnectableFlowable<FilterRequest>
    ): Flowable<FilterRequest> {
        return events
            .ofType(ViewEvent.ApplyEvent::class.java)
            .toFlowable(BUFFER)
            .withLatestFrom(
                requests,
                { _, request -> request }
            ).doOnNext { request ->
                eventManager.applyFilters(
                    request.gender,
                    request.categories.map { it.id },
                    request.brands.map { it.id },
                    request.colors.map { it.id },
                    request.tags?.names ?: emptyList(),
                    request.minPrice,
                    request.maxPrice
                )
            }
    }

    /**
     * Previous selection first (empty when null), then each emitted catalog list mapped with
     * transform.
     */
    private fun <T> Observable<List<T>>.mapToFilterItems(
        list: List<FilterItem>?,
        transform: (T) -> FilterItem
    ): Observable<List<FilterItem>> {
        return this.map { items -> items.map(transform) }
            .startWith(list ?: emptyList())
    }

    /**
     * Contract the presenter drives: it renders states, one-off commands and requests, and exposes
     * the user's input as events.
     */
    interface View {

        fun showState(state: ViewState)

        fun showCommand(command: ViewCommand)

        fun showFilterRequest(filterRequest: FilterRequest)

        val events: Observable<ViewEvent>

        /**
         * Which screen is shown, Tabs or Search, plus whether its button is enabled.
         */
        sealed class ViewState {

            abstract fun isButtonEnabled(): Boolean

            data class Tabs(val buttonEnable: Boolean) : ViewState() {
                override fun isButtonEnabled(): Boolean {
                    return buttonEnable
                }
            }

            data class Search(val buttonEnable: Boolean) : ViewState() {
                override fun isButtonEnabled(): Boolean {
                    return buttonEnable
                }
            }
        }

        /**
         * Input events; each type is routed to one branch in onStart.
         */
        sealed class ViewEvent {
            object ClickEvent : ViewEvent()
            object SearchTabEvent : ViewEvent()
            object FilterEvent : ViewEvent()
            object ResetEvent : ViewEvent()
            object ApplyEvent : ViewEvent()
        }

        sealed class ViewCommand {
            object FilterChangedCommand : ViewCommand()
        }
    }

    /**
     * Used by scan: applies the emitted reducer to the accumulated state.
     */
    private object ApplyReducer : BiFunction<ViewState, (ViewState) -> ViewState, ViewState> {
        @Throws(Exception::class)
        override fun apply(
            previous: ViewState,
            transform: (ViewState) -> ViewState
        ): ViewState {
            return transform(previous)
        }
    }

    private object ToSearchReducer : Function<ViewEvent.SearchTabEvent, (ViewState) -> Search> {
        @Throws(Exception::class)
        override fun apply(next: ViewEvent.SearchTabEvent): (ViewState) -> Search {
            return SearchReducer
        }
    }

    /**
     * From Tabs it keeps the button flag; a Search state is kept as it is.
     */
    private object SearchReducer : (ViewState) -> Search {
        override fun invoke(previous: ViewState): Search {
            return when (previous) {
                is Tabs -> Search(previous.isButtonEnabled())
                is Search -> previous
            }
        }
    }

    private object IdentityReducer : (ViewState) -> ViewState {
        override fun invoke(previous: ViewState): ViewState {
            return previous
        }
    }

    private object ToReducer : Function<ViewEvent.ClickEvent, (ViewState) -> ViewState> {
        @Throws(Exception::class)
        override fun apply(next: ViewEvent.ClickEvent): (ViewState) -> ViewState {
            return IdentityReducer
        }
    }

    /**
     * The button is enabled when any of categories, brands or colours is non-empty or either price
     * is set. Example: no items but minPrice 10 gives true; all empty with both prices null gives
     * false.
     */
    private class TabsEnabledReducer(
        private val filterRequest: FilterRequest
    ): (ViewState) -> Tabs {
        override fun invoke(previous: ViewState): Tabs {
            val buttonEnabled = listOf(
                filterRequest.categories,
                filterRequest.brands,
                filterRequest.colors
            ).any { it.isNotEmpty() }
            val minOrMaxAvailable = filterRequest.minPrice != null
                    || filterRequest.maxPrice != null
            val enabled = buttonEnabled || minOrMaxAvailable
            // Both branches produce a Tabs state whose flag is the same computed value.
            return when(previous) {
                is Tabs -> previous.copy((buttonEnabled || minOrMaxAvailable))
                is Search -> Tabs(enabled)
            }
        }
    }
    private object ToTabsReducer : Function<FilterRequest, (ViewState) -> Tabs> {
        @Throws(Exception::class)
        override fun apply(filterRequest: FilterRequest): (ViewState) -> Tabs {
            return TabsEnabledReducer(filterRequest)
        }
    }

    /**
     * Each of these error consumers wraps the error in a RuntimeException and throws it rather
     * than handling it.
     */
    private object ThrowOnErrorState : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    private object ThrowOnErrorGender : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    private object ThrowOnErrorRequest : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    private object ThrowOnErrorEvent : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    /**
     * Maps a catalog category to a FilterItem holding its id and name.
     */
    private object CategoryToFilterItem : (CatalogCategory) -> FilterItem {
        override fun invoke(category: CatalogCategory): FilterItem {
            return FilterItem(category.id, category.name)
        }
    }

    /**
     * Maps a brand to a FilterItem holding its id and name.
     */
    private object BrandToFilterItem : (Brand) -> FilterItem {
        override fun invoke(brand: Brand): FilterItem {
            return FilterItem(brand.id, brand.name)
        }
    }
}
