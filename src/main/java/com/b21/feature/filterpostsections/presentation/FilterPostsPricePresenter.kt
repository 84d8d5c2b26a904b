/*
 * Drives a price-range filter screen by folding reducer functions into one view state. Gender
 * values fetch filters from the use case, retry events reload them and show loading, and range
 * selections from the view move the selected values. The merged reducers are scanned from
 * LoadingState. Each resulting selection is kept for saveState, and on the main scheduler each
 * Data state is sent to the observer as a PriceFilterRequest and rendered. onCreate wires the
 * streams and connects the shared gender and event sources last, and onDestroy disposes
 * everything.
 */
package com.b21.feature.filterpostsections.presentation

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.filterpostsections.presentation.FilterPostsPriceView.ViewEvent
import com.b21.feature.filterpostsections.presentation.FilterPostsPriceView.ViewState
import app.di.lifecycle.Presenter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import app.profiles.Gender
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import usecase.PriceFilterUseCase

class FilterPostsPricePresenter(
    private val view: FilterPostsPriceView,
    private val genderObservable: Observable<Gender>,
    private val useCase: PriceFilterUseCase,
    private val observer: Observer<PriceFilterRequest>,
    initialSelectedRange: PriceFilterRequest,
    private val main: Scheduler
) : DefaultLifecycleObserver, Presenter {

    /**
     * Holds the state subscription and both connections, so onDestroy releases them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read only when the first filter is reduced, so a value set by restoreState before then
     * positions the initial selection.
     */
    private var selectedRange: PriceFilterRequest = initialSelectedRange
    /**
     * Null whenever the latest state is not Data; this is what saveState hands back.
     */
    private var savedRange: PriceFilterRequest? = null

    // A side that still matches the full bounds is left unset.
    private fun toPriceRange(selectedState: ViewState.Data): PriceFilterRequest {
        // Sides are compared as floats, e.g. bounds 10..500 with selection 10..200 yields
        // PriceFilterRequest(null, 200).
        return PriceFilterRequest(
            if (selectedState.selectedValues.start.toFloat() != selectedState.values.start.toFloat()) {
                selectedState.selectedValues.start
            } else {
                null
            },
            if (selectedState.selectedValues.endInclusive.toFloat() != selectedState.values.endInclusive.toFloat()) {
                selectedState.selectedValues.endInclusive
            } else {
                null
            }
        )
    }

    /**
     * switchMap drops the previous gender's filter stream when gender changes, and publish lets
     * both branches below share one subscription to it.
     */
    private fun getFilters(genderFlowable: Flowable<Gender>): Publisher<(ViewState) -> ViewState> {
        return genderFlowable
            .switchMap { useCase.getFilters(it) }
            .publish { flowable ->
                val genderReducers = flowable
                    .take(1)
                    .map { (filter) ->
                        val reducer: (ViewState) -> ViewState = { _ ->
                            filter?.let { data ->
                                val newState = ViewState.Data.create(data)
                                // The remembered selection is clamped into the new bounds: with
                                // bounds 10..500, a min of 5 becomes 10, a max of 900 becomes 500,
                                // and an unset side takes the bound itself.
                                newState.copy(
                                    selectedValues = (selectedRange.min?.let { min ->
                                        Math.min(Math.max(min.toFloat(), data.minPrice.amount.toFloat()), data.maxPrice.amount.toFloat())
                                    } ?: data.minPrice.amount.toFloat())..(selectedRange.max?.let { max ->
                                        Math.max(Math.min(max.toFloat(), data.maxPrice.amount.toFloat()), data.minPrice.amount.toFloat())
                                    } ?: data.maxPrice.amount.toFloat())
                                )
                            } ?: ViewState.EmptyState
                        }
                        reducer
                    }
                // Here an existing Data is clamped to the new filter with clampedTo, a Loading or
                // Empty state gets a fresh Data, and a null filter gives EmptyState.
                val stateReducers = flowable
                    .map { (filter) ->
                        val reducer: (ViewState) -> ViewState = { state ->
                            filter?.let { data ->
                                when (state) {
                                    is ViewState.Data -> state.clampedTo(data)
                                    ViewState.EmptyState, ViewState.LoadingState -> ViewState.Data.create(data)
                                }
                            } ?: ViewState.EmptyState
                        }
                        reducer
                    }

                // concatWith subscribes to stateReducers only after take(1) completes, so the
                // remembered selection is applied to one filter only and not on later gender
                // changes.
                genderReducers
                    .concatWith(stateReducers)
            }
    }

    private fun handleRetryEvents(
        genderFlowable: Flowable<Gender>,
        eventsFlowable: Flowable<ViewEvent.RetryEvent>
    ): Publisher<(ViewState) -> ViewState> {
        // withLatestFrom drops a retry that arrives before any gender has been emitted.
        return eventsFlowable
            .withLatestFrom(genderFlowable, BiFunction { _: ViewEvent.RetryEvent, gender: Gender -> gender })
            .doOnNext { useCase.retry(it) }
            .map {
                // Any state becomes LoadingState; a later filter reaching stateReducers then
                // builds Data from the bounds alone.
                val reducer: (ViewState) -> ViewState = { _ -> ViewState.LoadingState }
                reducer
            }
    }

    private fun toRangeReducers(eventsFlowable: Flowable<ViewEvent.SelectedRange>): Publisher<(ViewState) -> ViewState> {
        // A selected range only changes a Data state, also setting mustUpdate to false; in Loading
        // or Empty the event has no effect.
        return eventsFlowable.map { (range) ->
            val reducer: (ViewState) -> ViewState = { state ->
                when (state) {
                    is ViewState.Data -> state.copy(selectedValues = range, mustUpdate = false)
                    ViewState.EmptyState, ViewState.LoadingState -> state
                }
            }
            reducer
        }
    }

    override fun restoreState(state: Parcelable?) {
        // A null state resets the selection to both sides unset.
        val restored = state as PriceFilterRequest?
        selectedRange = restored ?: PriceFilterRequest(null, null)
        savedRange = restored
    }

    override fun saveState(): Parcelable? {
        return savedRange
    }

    override fun onCreate(owner: LifecycleOwner) {
        // distinctUntilChanged avoids refetching for a repeated gender, LATEST keeps only the
        // newest under backpressure, and publish shares one upstream between filters and retries.
        val connectableGender: ConnectableFlowable<Gender> = genderObservable
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .publish()

        // BUFFER keeps every view event so no range change or retry is lost.
        val connectableEvents: ConnectableFlowable<ViewEvent> = view
            .events
            .toFlowable(BackpressureStrategy.BUFFER)
            .publish()

        val filters: Publisher<(ViewState) -> ViewState> = getFilters(connectableGender)
        val retries: Publisher<(ViewState) -> ViewState> = handleRetryEvents(
            connectableGender,
            connectableEvents.ofType(ViewEvent.RetryEvent::class.java)
        )
        val rangeReducers: Publisher<(ViewState) -> ViewState> = toRangeReducers(
            connectableEvents
                .ofType(ViewEvent.SelectedRange::class.java)
        )

        // scan emits the LoadingState seed first, then each reducer's result applied to the
        // previous state; savedRange is updated before the switch to main.
        val reduced: Flowable<ViewState> = Flowable.merge(filters, retries, rangeReducers)
            .scan(
                ViewState.LoadingState,
                BiFunction<ViewState, (ViewState) -> ViewState, ViewState> { previousValue, transformation ->
                    transformation(previousValue)
                }
            )
            .doOnNext { state: ViewState ->
                savedRange = if (state is ViewState.Data) {
                    toPriceRange(state)
                } else {
                    null
                }
            }
            .observeOn(main)

        disposables.add(
            reduced.subscribe(
                Consumer { state: ViewState ->
                    if (state is ViewState.Data) {
                        // Every Data state is forwarded, including ones caused only by the user's
                        // own range events.
                        observer.onNext(toPriceRange(state))
                    }

                    view.render(state)
                },
                Consumer { throwable: Throwable ->
                    throw RuntimeException(
                        throwable
                    )
                }
            )
        )

        // Connecting after all subscriptions exist keeps gender and view events from being emitted
        // before the reducer chains are listening.
        disposables.addAll(connectableGender.connect(), connectableEvents.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing the composite also disconnects both shared sources.
        disposables.dispose()
    }
}
