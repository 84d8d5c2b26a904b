/*
 * Shows one brand's categories in a picker and turns a picked category into navigation. For each
 * distinct gender it loads categories, merges loads and retry events into a FilterState, and
 * passes it to the view. Gender and view events are each published once and shared by the state
 * stream and the selection stream. Both are connected only after every subscriber is attached, so
 * no early emission is missed. All subscriptions live in one CompositeDisposable that is cleared
 * in onDestroy.
 */
package com.zenrizo.clean.presentation.tagging

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import brand.Brand
import tagging.presentation.BrandPickerView
import tagging.presentation.CategoryRequest
import category.Category
import filterstate.FilterPartialState
import v4.FilterState
import app.profiles.Gender
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observables.ConnectableObservable
import brands2.CategoryItem
import app.navigation.Navigator
import app.di.lifecycle.Presenter
import app.analytics2.TaggingEventTracker
import app.categories.CategoryLoader

class FilterTaggingCategoriesPresenter(
    private val view: BrandPickerView,
    private val brand: Brand,
    private val genderObservable: Observable<Gender>,
    private val getCategoriesUseCase: CategoryLoader,
    private val unknownCategoryName: String,
    private val navigator: Navigator,
    private val publishEventManager: TaggingEventTracker,
    private val main: Scheduler
) : DefaultLifecycleObserver, Presenter {

    private val disposables = CompositeDisposable()

    /**
     * switchMap drops the load for an earlier gender when a new one arrives. A success with
     * non-null data becomes a Categories state. A failed state, null data or an error becomes
     * Empty.
     */
    private fun getFilters(genderFlowable: Flowable<Gender>): Flowable<FilterPartialState> =
        genderFlowable.switchMap { gender ->
            getCategoriesUseCase.loadCategories(brand.id, gender.genderString())
                .map { (data, state) ->
                    if (state && data != null) {
                        // The logged count leaves out the leading unknown entry: five loaded
                        // categories log 5, but the list has 6 items.
                        publishEventManager.logTaggingCategoryStarted(data.count(), gender)
                        // Leading entry standing for the unknown category
                        val categories = arrayListOf(
                            CategoryItem(
                                Category(
                                    "",
                                    unknownCategoryName,
                                    null,
                                    listOf()
                                )
                            )
                        )

                        // Loaded categories follow the unknown entry in loader order.
                        categories += data.map { CategoryItem(it) }

                        FilterPartialState.Categories(categories)

                    } else {
                        FilterPartialState.Empty
                    }
                }
                .onErrorReturn { FilterPartialState.Empty }
        }

    /**
     * A retry asks the loader to refresh for the latest gender and emits Loading at once.
     * withLatestFrom drops retries made before any gender has been emitted.
     */
    private fun handleRetryEvents(
        genderFlowable: Flowable<Gender>,
        connectableEvents: ConnectableObservable<CategoryEvent>
    ): Flowable<FilterPartialState> =
        connectableEvents
            .ofType(CategoryEvent.Retry::class.java)
            .toFlowable(LATEST)
            .withLatestFrom(genderFlowable, BiFunction<CategoryEvent.Retry, Gender, Gender> { _, gender ->
                gender
            })
            .doOnNext { getCategoriesUseCase.refreshCategories(brand.id, it.genderString()) }
            .map {
                FilterPartialState.Loading
            }

    private fun createCategoryRequest(
        categoryEvent: CategoryEvent.CategorySelected,
        gender: Gender
    ) =
        CategoryRequest(categoryEvent.categoryItem.id, gender)

    /**
     * This is the gender string passed to the loader. The when covers both cases, so it needs no
     * else branch.
     */
    private fun Gender.genderString() = when (this) {
        Gender.MALE -> "male"
        Gender.FEMALE -> "female"
    }

    override fun restoreState(parcelable: Parcelable?) {}

    /**
     * Returning null means nothing is kept across recreation.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun onCreate(owner: LifecycleOwner) {
        val connectableGender = genderObservable
            .distinctUntilChanged()
            .toFlowable(LATEST)
            .publish()

        val connectableEvents = view.getEvents().publish()

        // scan emits this seed first, so the view gets a state before any load result.
        val initialState =
            FilterState(true, false, emptyList())

        // distinctUntilChanged drops equal consecutive partial states, such as a second Loading
        // from a quick double retry. observeOn comes before scan, so reduce and showBrands both
        // run on main.
        disposables.add(
            Flowable.merge(getFilters(connectableGender), handleRetryEvents(connectableGender, connectableEvents))
                .distinctUntilChanged()
                .observeOn(main)
                .scan(initialState, { previousState: FilterState, partialStateChanges: FilterPartialState ->
                    partialStateChanges.reduce(previousState)
                }).subscribe({ filterState ->
                    view.showBrands(filterState)
                }, { error -> throw RuntimeException(error) })
        )

        disposables.add(
            connectableEvents
                .ofType(CategoryEvent.CategorySelected::class.java)
                .toFlowable(LATEST)
                .withLatestFrom(connectableGender, BiFunction { categoryEvent: CategoryEvent.CategorySelected, gender: Gender ->
                    createCategoryRequest(categoryEvent, gender)
                })
                .map {
                    // The unknown entry has an empty id, so it navigates with a null subcategory.
                    val subcategoryId = if (it.id.isEmpty()) null else it.id
                    navigator.showSelectItem(subcategoryId, it.gender, brand, 30)
                }
                .subscribe({}, { error -> throw RuntimeException(error) })
        )
        // Connecting last starts both shared sources after both streams are subscribed. The
        // connections are added to disposables, so onDestroy tears them down too.
        disposables.addAll(connectableGender.connect(), connectableEvents.connect())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes every subscription and both connections. This stops any running load and
        // any further view updates.
        disposables.clear()
    }
}
