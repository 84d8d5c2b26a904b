/*
 * Runs a filter screen for posts. On resume it combines gender, category, brand and price streams
 * into one live FilterRequest and shares it through a ConnectableFlowable. View events and filter
 * changes become reducers that scan folds into a ViewState. Back, force-back and reset events hand
 * a request to the view, while apply events are tracked and passed to the navigator. Both shared
 * streams are connected only after their subscribers attach. onPause clears the subscriptions so
 * the next onResume can rebuild them, and onDestroy disposes them for good.
 */
package com.b21.feature.filterpostsections.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.SearchFilterTracker
import app.filter.model.FilterItem
import app.filter.model.FilterRequest
import app.profiles.Gender
import app.user.settings.GenderFlow
import brand.Brand
import category.Category
import di.CyvoRaNavigator
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.observables.ConnectableObservable
import java.util.concurrent.TimeUnit

/**
 * filterRequest is the incoming request and may be null; it is the baseline for the back
 * comparison and the source of initial items, hashtags and query.
 */
class FiltersPostPresenter(
    private val view: FiltersPostPresenter.View,
    private val filterRequest: FilterRequest?,
    private val genderObservable: Observable<Gender>,
    private val genderObserver: Observer<Gender>,
    private val genderUseCase: GenderFlow,
    private val categoriesObservable: Observable<List<Category>>,
    private val brandsObservable: Observable<List<Brand>>,
    private val priceObservable: Observable<PriceRange>,
    private val eventManager: SearchFilterTracker,
    private val navigator: CyvoRaNavigator,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    /**
     * Holds every subscription made in onResume; it is cleared on pause and disposed on destroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each BackEvent takes the latest combined request. In Tabs state, the reducer calls the view
     * as a side effect inside scan and keeps the state. In Search state, it only returns to Tabs
     * with the same buttonEnable.
     */
    private fun backFlowable(
        viewEvents: ConnectableObservable<FiltersPostPresenter.View.ViewEvent>,
        connectableFilter: ConnectableFlowable<FilterRequest>
    ): Flowable<(FiltersPostPresenter.View.ViewState) -> FiltersPostPresenter.View.ViewState> =
        viewEvents
            .ofType(FiltersPostPresenter.View.ViewEvent.BackEvent::class.java)
            .toFlowable(BUFFER)
            .withLatestFrom(connectableFilter, ::backFilterRequest)
            .map {
                { state: FiltersPostPresenter.View.ViewState ->
                    when (state) {
                        is FiltersPostPresenter.View.ViewState.Tabs -> {
                            // Unchanged filters (or untouched defaults) are handed back; otherwise the effect is raised
                            when (
                                filterRequest == null && it.isDefault() ||
                                    filterRequest?.copy(gender = null) == it.copy(gender = null)
                            ) {
                                // Gender is nulled on both sides, so an incoming MALE request and
                                // a current FEMALE one with equal categories, brands and prices
                                // count as unchanged.
                                true -> view.showFilterRequest(it)
                                false -> view.onEffect(FiltersPostPresenter.View.ViewEffect.Dismiss)
                            }
                            // Returning the same Tabs instance lets the later distinctUntilChanged
                            // skip a re-render.
                            state
                        }

                        is FiltersPostPresenter.View.ViewState.Search -> {
                            FiltersPostPresenter.View.ViewState.Tabs(state.buttonEnable)
                        }
                    }
                }
            }

    /**
     * Serves as the combiner for withLatestFrom: the event object is dropped and the request kept.
     * A back event that arrives before the filter stream has emitted yields nothing.
     */
    private fun backFilterRequest(filterRequestObject: Any, request: FilterRequest): FilterRequest =
        request

    /**
     * Each ApplyEvent takes the latest request and logs it with item names and hashtags, which are
     * an empty list when filterHashtag is null. It is then emitted to the subscriber in onResume
     * that opens the results.
     */
    private fun clicksFlowable(
        viewEvents: ConnectableObservable<FiltersPostPresenter.View.ViewEvent>,
        connectableFilter: ConnectableFlowable<FilterRequest>
    ): Flowable<FilterRequest> =
        viewEvents
            .ofType(FiltersPostPresenter.View.ViewEvent.ApplyEvent::class.java)
            .toFlowable(BUFFER)
            .withLatestFrom(connectableFilter, ::applyFilterRequest)
            .doOnNext { request ->
                eventManager.trackFilterCompleted(
                    gender = request.gender,
                    categories = request.categories.map { it.name },
                    brands = request.brands.map { it.name },
                    styles = request.filterHashtag?.hashtags.orEmpty(),
                    minPrice = request.minPrice,
                    maxPrice = request.maxPrice
                )
            }

    private fun applyFilterRequest(filterRequestObject: Any, request: FilterRequest): FilterRequest =
        request

    /**
     * The view gets the incoming request back, or a default FilterRequest when there was none,
     * whatever the user edited; the identity reducer leaves the state unchanged.
     */
    private fun forceBackFlowable(
        viewEvents: ConnectableObservable<FiltersPostPresenter.View.ViewEvent>,
    ): Flowable<(FiltersPostPresenter.View.ViewState) -> FiltersPostPresenter.View.ViewState> =
        viewEvents
            .ofType(FiltersPostPresenter.View.ViewEvent.ForceBackEvent::class.java)
            .toFlowable(BUFFER)
            .doOnNext {
                view.showFilterRequest(filterRequest ?: FilterRequest())
            }
            .map {
                { state: FiltersPostPresenter.View.ViewState ->
                    state
                }
            }

    /**
     * Each new request becomes a reducer that forces Tabs and sets buttonEnable from isFiltered.
     * For example, a request with one brand and no prices yields Tabs(true).
     */
    private fun stateFlowable(
        connectableFlowable: ConnectableFlowable<FilterRequest>
    ): Flowable<(FiltersPostPresenter.View.ViewState) -> FiltersPostPresenter.View.ViewState.Tabs> =
        connectableFlowable
            .map {
                { state: FiltersPostPresenter.View.ViewState ->
                    when (state) {
                        is FiltersPostPresenter.View.ViewState.Tabs ->
                            state.copy(buttonEnable = it.isFiltered())
                        is FiltersPostPresenter.View.ViewState.Search ->
                            FiltersPostPresenter.View.ViewState.Tabs(it.isFiltered())
                    }
                }
            }
            .distinctUntilChanged()

    /**
     * Runs only when the incoming request has no gender. It takes the first value of observeGender
     * and waits 100 ms. A null first component becomes FEMALE, and any error becomes FEMALE too,
     * including an empty stream rejected by singleOrError. The result is pushed into
     * genderObserver on main.
     */
    private fun getGenderDisposable() =
        genderUseCase
            .observeGender()
            .take(1L)
            .singleOrError()
            .delay(100L, TimeUnit.MILLISECONDS)
            .map { (gender) -> gender ?: Gender.FEMALE }
            .onErrorReturnItem(Gender.FEMALE)
            .observeOn(main)
            .subscribe(
                {
                    genderObserver.onNext(it)
                },
                { throw RuntimeException(it) }
            )

    /**
     * Gender, hashtags and query are ignored; only non-empty categories or brands, or any price
     * bound, count as filtered.
     */
    private fun FilterRequest.isFiltered() =
        categories.isNotEmpty() ||
            brands.isNotEmpty() ||
            minPrice != null ||
            maxPrice != null

    /**
     * The receiver holds the initial items. They are emitted first, or an empty list when null, so
     * combineLatest can fire before the source emits; each later source list is mapped to
     * FilterItems.
     */
    private fun <T> List<FilterItem>?.listToFilterItems(
        source: Observable<List<T>>,
        map: (T) -> FilterItem
    ): Observable<List<FilterItem>> =
        source
            .map { it.map(map) }
            .startWith(this.orEmpty())

    /**
     * Hashtags and query cannot be edited here, so they are carried over from the incoming
     * request.
     */
    private fun combineRequest(
        gender: Gender,
        categories: List<FilterItem>,
        brands: List<FilterItem>,
        price: PriceRange
    ) = FilterRequest(
        gender = gender,
        categories = categories,
        brands = brands,
        minPrice = price.min,
        maxPrice = price.max,
        filterHashtag = filterRequest?.filterHashtag,
        query = filterRequest?.query ?: ""
    )

    /**
     * Selecting a tab switches Tabs to Search and keeps buttonEnable; Search stays as it is.
     */
    private fun tabSelectFlowable(
        viewEvents: ConnectableObservable<FiltersPostPresenter.View.ViewEvent>,
    ): Flowable<(FiltersPostPresenter.View.ViewState) -> FiltersPostPresenter.View.ViewState> =
        viewEvents
            .ofType(FiltersPostPresenter.View.ViewEvent.TabSelectEvent::class.java)
            .toFlowable(BUFFER)
            .map {
                { state: FiltersPostPresenter.View.ViewState ->
                    when (state) {
                        is FiltersPostPresenter.View.ViewState.Tabs -> {
                            FiltersPostPresenter.View.ViewState.Search(state.buttonEnable)
                        }

                        is FiltersPostPresenter.View.ViewState.Search -> state
                    }
                }
            }

    override fun onResume(owner: LifecycleOwner) {
        // A gender already in the incoming request is pushed at once; otherwise it is loaded
        // asynchronously.
        filterRequest?.gender?.let { genderObserver.onNext(it) } ?: disposables.add(getGenderDisposable())
        // Publishing lets the several ofType branches share one subscription to view.events;
        // nothing flows until connect.
        val viewEvents = view.events.publish()

        // Seeds combineLatest with the incoming gender, or FEMALE when there is none, before
        // genderObservable emits.
        val genderFlowable = genderObservable.startWith(
            filterRequest?.gender
                ?: Gender.FEMALE
        )
        // Despite its name this is the shared request stream. Every input starts with a value, so
        // a first request comes out right after connect, and LATEST keeps only the newest request
        // under backpressure.
        val genderDisposable = Observable
            .combineLatest(
                genderFlowable,
                filterRequest?.categories
                    .listToFilterItems(categoriesObservable) { FilterItem(it.id, it.name) },
                filterRequest?.brands
                    .listToFilterItems(brandsObservable) { FilterItem(it.id, it.name) },
                priceObservable
                    .startWith(PriceRange(filterRequest?.minPrice, filterRequest?.maxPrice)),
                ::combineRequest
            )
            .toFlowable(LATEST)
            .publish()

        // Starting from Tabs(false), each reducer is applied to the previous state. Equal
        // data-class states are dropped before rendering on main.
        disposables.add(
            Flowable.merge(
                listOf(
                    stateFlowable(genderDisposable),
                    backFlowable(viewEvents, genderDisposable),
                    forceBackFlowable(viewEvents),
                    tabSelectFlowable(viewEvents)
                )
            )
                .scan<FiltersPostPresenter.View.ViewState>(FiltersPostPresenter.View.ViewState.Tabs(false)) { state, next ->
                    next(state)
                }
                .distinctUntilChanged()
                .observeOn(main)
                .subscribe(
                    {
                        view.renderState(it)
                    },
                    { throw RuntimeException(it) }
                )
        )
        disposables.add(
            clicksFlowable(viewEvents, genderDisposable)
                .subscribe(
                    {
                        // Each applied request opens the results for that request.
                        navigator.showFilterResults(it)
                    },
                    { throw RuntimeException(it) }
                )
        )
        // Connecting after all subscribers attach ensures the first combined request reaches
        // stateFlowable and the withLatestFrom caches.
        disposables.addAll(
            genderDisposable.connect(),
            viewEvents.connect()
        )
        disposables.add(
            viewEvents.ofType(FiltersPostPresenter.View.ViewEvent.ResetEvent::class.java)
                .toFlowable(BUFFER)
                .subscribe(
                    { view.showFilterRequest(FilterRequest()) },
                    { throw RuntimeException(it) }
                )
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but keeps the container usable for the next
        // onResume.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After dispose, any disposable added to this container is disposed immediately.
        disposables.dispose()
    }

    /**
     * The view supplies events and receives rendered states, requests to show, and one-off
     * effects.
     */
    interface View {
        fun onEffect(effect: ViewEffect)

        fun showFilterRequest(filterRequest: FilterRequest)

        fun renderState(state: ViewState)

        val events: Observable<ViewEvent>

        sealed class ViewEvent {
            object BackEvent : ViewEvent()

            object ApplyEvent : ViewEvent()

            object ForceBackEvent : ViewEvent()

            object ResetEvent : ViewEvent()

            object TabSelectEvent : ViewEvent()
        }

        sealed class ViewState {
            /**
             * Set from isFiltered of the latest request; Search and Tabs mark which mode the
             * screen is in.
             */
            abstract val buttonEnable: Boolean

            data class Search(override val buttonEnable: Boolean) : ViewState()

            data class Tabs(override val buttonEnable: Boolean) : ViewState()
        }

        sealed class ViewEffect {
            object Dismiss : ViewEffect()
        }
    }
}
