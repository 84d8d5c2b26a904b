/*
 * Drives a price-range filter screen with an RxJava state fold. The gender, retry and
 * range-selection streams each emit a `State -> State` function. These are merged and applied by
 * `scan`, starting from `Progress`. Every resulting state is rendered, and each `Range` also
 * reports its derived `PriceRange` to `observer`. `selectedRange` is read only when the first
 * limits arrive, so `restoreState` must run before then to affect the initial clamp.
 */
package com.b21.feature.filterpost.presentation.filterposts

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profiles.Gender
import com.zenrizo.clean.presentation.base.state.StatefulPresenter
import feature.android.clean.domain.filter.price.FilterPostsPriceUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher
import kotlin.math.max
import kotlin.math.min

internal open class FilterPostsPricePresenter(
    private val view: FilterPriceView,
    private val genderObservable: Observable<Gender>,
    private val useCase: FilterPostsPriceUseCase,
    private val observer: Observer<PriceRange>,
    initialSelectedRange: PriceRange,
    private val main: Scheduler
) : DefaultLifecycleObserver, StatefulPresenter {

    private val disposables = CompositeDisposable()
    /**
     * Selection to clamp into the first limits received; a null bound means that side is
     * unbounded.
     */
    private var selectedRange: PriceRange = initialSelectedRange
    /**
     * Range derived from the latest `Range` state, or null in other states; `saveState` returns
     * it.
     */
    private var currentRange: PriceRange? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // Also disposes the two `connect()` handles added in `onCreate`, which stops the shared
        // upstreams.
        disposables.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // `distinctUntilChanged` skips reloads for a repeated gender. `publish` lets the gender
        // and retry branches share one upstream subscription.
        val connectableGender = genderObservable.distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST).publish()
        // `BUFFER` keeps every user event. `publish` shares a single view subscription between the
        // retry and range branches.
        val connectableEvents = view.getEvents().toFlowable(BackpressureStrategy.BUFFER).publish()

        val genderTransforms = genderTransforms(connectableGender)
        val retryTransforms = retryTransforms(connectableGender, connectableEvents.ofType(FilterPriceView.Event.Retry::class.java))
        val selectedRangeTransforms = rangeTransforms(connectableEvents.ofType(FilterPriceView.Event.SelectedRange::class.java))

        // For example, `Progress` plus limits 10..100 gives a `Range`, and then a `SelectedRange`
        // event of 20..50 replaces the selection.
        disposables.add(Flowable.merge(genderTransforms, retryTransforms, selectedRangeTransforms)
            .scan<FilterPriceView.State>(FilterPriceView.State.Progress) { previousValue, transformation ->
                transformation(previousValue)
            }
            .doOnNext { state ->
                currentRange = when (state) {
                    is FilterPriceView.State.Range -> rangeOf(state)
                    else -> null
                }
            }
            .observeOn(main)
            .subscribe(
                { state ->
                    if (state is FilterPriceView.State.Range) {
                        // For example, full range 10..100 with selection 10..50 sends
                        // `PriceRange(null, 50)`.
                        observer.onNext(rangeOf(state))
                    }
                    view.render(state)
                },
                { throw RuntimeException(it) }
            )
        )
        // Connecting only after the merged chain subscribes means no early gender or event
        // emission is lost.
        disposables.addAll(connectableGender.connect(), connectableEvents.connect())
    }

    override fun saveState(): Parcelable? =
        currentRange

    override fun restoreState(state: Parcelable?) {
        // A null state becomes `PriceRange(null, null)`, which the first clamp treats as the full
        // received range.
        val range = state as PriceRange?
        selectedRange =
            when {
                range != null -> range
                else -> PriceRange(null, null)
            }
        currentRange = range
    }

    // The first result clamps the restored selection into the received limits; later results only update the limits.
    private fun genderTransforms(genderFlowable: Flowable<Gender>): Publisher<(FilterPriceView.State) -> FilterPriceView.State> {
        // `switchMap` drops the previous gender's result stream when the gender changes. `take(1)`
        // applies once per subscription, not once per gender.
        return genderFlowable
            .switchMap { useCase.observe(it) }
            .publish { flowable ->
                flowable.take(1)
                    .map<(FilterPriceView.State) -> FilterPriceView.State> { (priceLimits) ->
                        { _: FilterPriceView.State ->
                            if (priceLimits != null) {
                                // For example, limits 10..100 and restored selection 5..50 give
                                // max(5,10)..min(50,100) = 10..50. A restored (null, null) gives
                                // 10..100.
                                FilterPriceView.State.Range.from(priceLimits).copy(
                                    selected = max(selectedRange.min ?: priceLimits.min.amount, priceLimits.min.amount)
                                            ..min(selectedRange.max ?: priceLimits.max.amount, priceLimits.max.amount)
                                )
                            } else {
                                // Null limits, which is how failure arrives here, switch the
                                // screen to `Retry`.
                                FilterPriceView.State.Retry
                            }
                        }
                    }
                    .concatWith(flowable.map { (priceLimits) ->
                        { state: FilterPriceView.State ->
                            if (priceLimits != null) {
                                // Later limits keep an existing `Range` through `withLimits`. From
                                // `Retry` or `Progress` they start a fresh full range, discarding
                                // `selectedRange`.
                                when (state) {
                                    is FilterPriceView.State.Range -> state.withLimits(priceLimits)
                                    FilterPriceView.State.Retry, FilterPriceView.State.Progress ->
                                        FilterPriceView.State.Range.from(priceLimits)
                                }
                            } else {
                                FilterPriceView.State.Retry
                            }
                        }
                    })
            }
    }

    private fun retryTransforms(
        genderFlowable: Flowable<Gender>,
        eventsFlowable: Flowable<FilterPriceView.Event.Retry>
    ): Publisher<(FilterPriceView.State) -> FilterPriceView.State> {
        // `withLatestFrom` drops `Retry` events that arrive before any gender has been emitted.
        return eventsFlowable
            .withLatestFrom(genderFlowable, BiFunction<FilterPriceView.Event.Retry, Gender, Gender> { _, gender -> gender })
            .doOnNext { useCase.refresh(it) }
            .map<(FilterPriceView.State) -> FilterPriceView.State> {
                { _: FilterPriceView.State -> FilterPriceView.State.Progress }
            }
    }

    private fun rangeTransforms(
        eventsFlowable: Flowable<FilterPriceView.Event.SelectedRange>
    ): Publisher<(FilterPriceView.State) -> FilterPriceView.State> {
        return eventsFlowable
            .map { (range) ->
                { state: FilterPriceView.State ->
                    when (state) {
                        is FilterPriceView.State.Range -> state.copy(selected = range, updateSelection = false)
                        // Selections made while loading or in retry are ignored.
                        FilterPriceView.State.Retry, FilterPriceView.State.Progress -> state
                    }
                }
            }
    }

    // A bound equal to the full range's bound is reported as not set.
    private fun rangeOf(state: FilterPriceView.State.Range): PriceRange =
        PriceRange(
            min = if (state.range.start == state.selected.start) null else state.selected.start,
            max = if (state.range.endInclusive == state.selected.endInclusive) null else state.selected.endInclusive
        )
}
