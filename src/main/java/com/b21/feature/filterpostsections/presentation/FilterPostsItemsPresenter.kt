/*
 * Drives a filter list as a reducer stream, where gender changes, view events and search items
 * each become state-to-state functions that are merged and folded from Loading. Subclasses supply
 * loading, filtering, matching and the selection cap, and they are told the checked items after
 * each loaded state. The last state feeds saveState, and restored ids seed the first loaded list.
 * onCreate wires and connects the sources, and onDestroy disposes them.
 */
package com.b21.feature.filterpostsections.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.lifecycle.Presenter
import app.model.Response
import app.profiles.Gender
import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState
import org.reactivestreams.Publisher

abstract class FilterPostsItemsPresenter(
    private val view: FilterPostsContract,
    private val genderObservable: io.reactivex.Observable<Gender>,
    private val searchItemObservable: io.reactivex.Observable<SelectableItem>,
    initialSelectedItems: List<String>,
    private val main: io.reactivex.Scheduler
) : DefaultLifecycleObserver, Presenter {

    abstract fun loadItems(gender: Gender): io.reactivex.Flowable<Response<List<SelectableItem>, Boolean>>

    abstract fun onSelectedItemsChanged(items: List<SelectableItem>)

    /**
     * Cap enforced by the selection and search reducers; a value of 1 also makes a new selection
     * uncheck the others.
     */
    abstract val maxSelectedItems: Int

    abstract fun filterItems(items: List<CheckableItem>, searchItem: SelectableItem): List<CheckableItem>

    abstract fun matches(item: SelectableItem, searchItem: SelectableItem): Boolean

    abstract fun onGenderSelected(gender: Gender)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Written before the hop to main, and saveState saves only when this is Loaded.
     */
    private var state: FilterPostsState? = null
    /**
     * Read only when the first response is mapped, so restoreState must run before then to take
     * effect.
     */
    private var selectedItems: List<String> = initialSelectedItems

    /**
     * Matches by id alone.
     */
    internal fun isSelected(item: SelectableItem): Boolean = selectedItems.any { item.id == it }

    private fun handleSearchItem(searchItem: io.reactivex.Flowable<SelectableItem>): Publisher<(FilterPostsState) -> FilterPostsState> {
        return searchItem.map { SearchItemReducer(this, it) }
    }

    private fun handleRetryEvents(
        gender: io.reactivex.Flowable<Gender>,
        events: io.reactivex.Flowable<FilterPostsContract.FilterPostsEvent.Retry>
    ): Publisher<(FilterPostsState) -> FilterPostsState> {
        // A retry that comes before any gender has arrived is dropped, and the reducer produced
        // ignores the gender and sets Loading.
        return events.withLatestFrom(gender, { _, gen -> gen })
            .doOnNext { onGenderSelected(it) }
            .map { SelectGenderFilters(it) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Publishing lets several branches share one subscription, with nothing flowing until
        // connect below. Gender and search keep only their latest value under backpressure, while
        // view events are buffered so none is lost.
        val connectableGender = genderObservable.distinctUntilChanged().toFlowable(io.reactivex.BackpressureStrategy.LATEST).publish()
        val connectableEvents = view.events.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).publish()
        val connectableSearchItem = searchItemObservable.toFlowable(io.reactivex.BackpressureStrategy.LATEST).publish()

        val genderMapper = getFilters(connectableGender)
        val searchMapper = handleSearchItem(connectableSearchItem)
        val retryMapper = handleRetryEvents(
            connectableGender,
            connectableEvents.ofType(FilterPostsContract.FilterPostsEvent.Retry::class.java)
        )
        val selectionMapper = handleCategorySelection(
            connectableEvents.ofType(FilterPostsContract.FilterPostsEvent.SelectedItems::class.java)
        )

        // Reducers apply in arrival order starting from Loading, and equal consecutive states are
        // skipped, so render and onSelectedItemsChanged run only on a change.
        disposables.add(
            io.reactivex.Flowable.merge(genderMapper, searchMapper, retryMapper, selectionMapper)
                .scan(FilterPostsState.Loading as FilterPostsState, ApplyStateTransformation)
                .distinctUntilChanged()
                .doOnNext { currentState -> state = currentState }
                .observeOn(main)
                .subscribe(
                    { currentState ->
                        if (currentState is FilterPostsState.Loaded) {
                            // Checked items are passed in list order.
                            onSelectedItemsChanged(currentState.items.filter { it.checked }.map { it.item })
                        }
                        view.render(currentState)
                    },
                    ErrorThrower
                )
        )

        // Connecting after the chain subscribes lets every branch see each source's first values.
        disposables.addAll(connectableGender.connect(), connectableEvents.connect(), connectableSearchItem.connect())
    }

    private fun handleCategorySelection(events: io.reactivex.Flowable<FilterPostsContract.FilterPostsEvent.SelectedItems>): Publisher<(FilterPostsState) -> FilterPostsState> {
        return events.map { (item) -> CategorySelectionReducer(this, item) }
    }

    // The first response applies the restored selection; every response keeps the currently checked items.
    private fun getFilters(gender: io.reactivex.Flowable<Gender>): Publisher<(FilterPostsState) -> FilterPostsState> {
        // switchMap drops an earlier gender's load once a new gender arrives, so a late response
        // cannot replace the newer list.
        return gender
            .switchMap { gen -> loadItems(gen) }
            .publish { filterList ->
                filterList.take(1L)
                    .map(GenderFiltersToStateMapper(this@FilterPostsItemsPresenter))
                    .concatWith(filterList.map(GenderFiltersResetMapper))
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /**
     * Returns the first index whose id equals the search item's id, or null when there is none.
     */
    internal fun findItemIndex(items: List<CheckableItem>, searchItem: SelectableItem): Int? {
        items.map { it.item }.forEachIndexed { index, item -> if (item.id == searchItem.id) return index }
        return null
    }

    override fun saveState(): Parcelable? = (state as? FilterPostsState.Loaded)?.let {
            val selectedItems = it.items.filter { item -> item.checked }.map { item -> item.item.id }
            State(selectedItems)
        }

    override fun restoreState(parcelable: Parcelable?) {
        // The cast expects a parcel made by saveState, and a null parcel keeps the current ids.
        parcelable?.let { state -> selectedItems = (state as State).selectedItems }
    }

    /**
     * Prepends the search item, checked, only when it is absent.
     */
    open fun withSearchItem(
        isItemPresent: Boolean,
        items: List<CheckableItem>,
        searchItem: SelectableItem
    ): List<CheckableItem> =
        if (!isItemPresent) listOf(CheckableItem(searchItem, true)) + items
        else items


/**
 * Equality and hash depend only on the id list.
 */
class State(val selectedItems: List<String>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(selectedItems)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is State) return false
        if (selectedItems != other.selectedItems) return false
        return true
    }

    override fun hashCode(): Int {
        return selectedItems.hashCode()
    }

    override fun toString(): String {
        return "State(selectedItems=$selectedItems)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {

            override fun createFromParcel(parcel: Parcel): State {
                // Relies on the parcel holding the list written by writeToParcel.
                return State(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
}
