/*
 * Runs a filter list screen as a reactive state machine. Gender changes, incoming search items,
 * retry events and item toggles each become a function from State to State. These functions are
 * merged and folded by scan, starting from Idle. Subclasses supply loading, the selection limit
 * and item matching through the abstract members. Streams are built and connected in onStart and
 * cleared in onStop. The latest state is kept so its selected ids can be saved, and restored ids
 * seed the selection of the first load result.
 */
package com.b21.feature.filterpost.presentation.filterposts

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profiles.Gender
import com.zenrizo.clean.presentation.base.presenter.ViewPresenter
import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.data.model.search.SearchItem
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.Item
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.State
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

abstract class FilterPostsItemsPresenter(
  private val view: FilterPostsView,
  private val genderObservable: Observable<Gender>,
  private val searchItemObservable: Observable<SearchItem>,
  initialSelectedItems: List<String>,
  private val main: Scheduler
) : DefaultLifecycleObserver, ViewPresenter {

  /**
   * Holds the render subscription and the three publish connections; clear in onStop leaves it
   * usable for the next onStart.
   */
  private val disposables = CompositeDisposable()
  /**
   * Latest folded state, written in doOnNext before observeOn, and read only by
   * onSaveInstanceState.
   */
  private var state: State? = null
  /**
   * Ids that mark items selected in the first load result after onStart; onRestoreInstanceState
   * replaces them.
   */
  private var selectedItems: List<String> = initialSelectedItems

  /**
   * Only the list part of the result is used here; a null list is treated as still loading.
   */
  abstract fun loadItems(gender: Gender): Flowable<DataWithFlag<List<SearchItem>?, Boolean>>

  /**
   * Upper bound on selected items: a transform that would go above it keeps the old state, and a
   * value of 1 makes toggles exclusive.
   */
  abstract fun maxSelectable(): Int

  abstract fun onSelectedItemsChanged(items: List<SearchItem>)

  abstract fun markItem(items: List<Item>, searchItem: SearchItem): List<Item>

  abstract fun isSameItem(lItem: SearchItem, rItem: SearchItem): Boolean

  abstract fun onGenderChanged(gender: Gender)

  override fun onStart(owner: LifecycleOwner) {
    // Publishing lets one gender stream feed both loading and retry; nothing flows until connect
    // at the end of onStart. LATEST keeps only the newest gender or search item, while BUFFER
    // keeps every view event.
    val genderPublish = genderObservable.c().toFlowable(BackpressureStrategy.LATEST).publish()
    val eventsPublish = view.events.toFlowable(BackpressureStrategy.BUFFER).publish()
    val inputSearchItemPublish = searchItemObservable.toFlowable(BackpressureStrategy.LATEST).publish()

    val genderTransforms = genderTransforms(genderPublish)

    val searchItemTransforms = searchItemTransforms(inputSearchItemPublish)

    val loadHelpItemsTransforms =
      genderRetryTransforms(
        genderPublish,
        eventsPublish.ofType(FilterPostsView.Event.Retry::class.java)
      )

    val selectionTransforms =
      selectionTransforms(eventsPublish.ofType(FilterPostsView.Event.ItemToggle::class.java))

    // Transforms from all four sources are applied in arrival order, and distinctUntilChanged
    // skips states equal to the previous one, so those are neither stored nor rendered.
    disposables.add(
      Flowable.merge(
        genderTransforms,
        searchItemTransforms,
        loadHelpItemsTransforms,
        selectionTransforms
      )
        .scan(State.Idle as State, TransformApplier)
        .distinctUntilChanged()
        .doOnNext {
          state = it
        }
        .observeOn(main)
        .subscribe(
          {
            // Subclasses are told the selected search items on each Items state that reaches the
            // main thread.
            if (it is State.Items) {
              onSelectedItemsChanged(
                it.items
                  .filter(Item::selected)
                  .map(Item::searchItem)
              )
            }
            view.render(it)
          },
          ErrorRethrower
        )
    )

    // Connected only after the subscription above exists, so early genders and events reach the
    // fold.
    disposables.addAll(
      genderPublish.connect(),
      eventsPublish.connect(),
      inputSearchItemPublish.connect()
    )
  }

  override fun onStop(owner: LifecycleOwner) {
    disposables.clear()
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  /**
   * Only an Items state has a selection to save; Idle or Loading give null, and a null restore
   * changes nothing.
   */
  override fun onSaveInstanceState(): Parcelable? =
    (state as? State.Items)?.let {
      FilterPostsItemsPresenter.SavedState(it.items
        .filter(Item::selected)
        .map { it.searchItem.id })
    }

  override fun onRestoreInstanceState(parcelable: Parcelable?) {
    // The cast expects the SavedState made by onSaveInstanceState.
    if (parcelable != null) selectedItems = (parcelable as FilterPostsItemsPresenter.SavedState).selectedItems
  }

  /**
   * switchMap drops a pending load when a new gender arrives.
   */
  private fun genderTransforms(
    genderPublish: Flowable<Gender>
  ): Flowable<State.() -> State> =
    genderPublish
      .switchMap { gender ->
        loadItems(gender)
      }
      .publish { transform ->
        // The first result takes its selection from the stored ids, later ones keep the current selection
        transform
          .take(1)
          .map {
            // For example, with stored ids [a] and loaded items a and b, the state becomes Items
            // with a selected and b not, whatever the previous state was.
            val (items, _) = it
            return@map { _: State ->
              if (items != null)
                State.Items(
                  items
                    .map { Item(it, isSelected(it)) }
                )
              else
                State.Loading
            }
          }
          .mergeWith(transform
            .map(ItemsTransformMapper::toTransform))
      }

  private fun searchItemTransforms(
    searchItemPublish: Flowable<SearchItem>
  ): Flowable<State.() -> State> =
    searchItemPublish
      .map {
        { state: State ->
          when (state) {
            is State.Items -> {
              // markItem lets the subclass adjust the list first; then the matching item is forced
              // to selected.
              val values: List<Item> = markItem(state.items, it)
                .map { item ->
                  if (isSameItem(item.searchItem, it))
                    item.copy(selected = true)
                  else
                    item
                }
              val selected = values.count(Item::selected)

              // For example, with a limit of 2 and two items already selected, a third incoming
              // item keeps the old state.
              if (selected > maxSelectable())
                state
              else
                State.Items(values, indexOfSearchItem(values, it))
            }
            // Search items that arrive before items are loaded are dropped, not queued.
            State.Loading, State.Idle -> state
          }
        }
      }

  private fun indexOfSearchItem(
    items: List<Item>,
    searchItem: SearchItem
  ): Int? {
    // Matches by id, and turns the -1 from indexOfFirst into null when markItem left the item out.
    return items
      .map(Item::searchItem)
      .indexOfFirst { it.id == searchItem.id }
      .let { if (it == -1) null else it }
  }

  /**
   * Retry uses the most recent gender, so retries before any gender are dropped by withLatestFrom;
   * the subclass is notified first and the state then resets to Idle.
   */
  private fun genderRetryTransforms(
    genderPublish: Flowable<Gender>,
    loadHelpItemsEvents: Flowable<FilterPostsView.Event.Retry>
  ): Flowable<State.() -> State.Idle> =
    loadHelpItemsEvents
      .withLatestFrom(genderPublish, GenderEventCombiner)
      .doOnNext { onGenderChanged(it) }
      .map(ConstantTransformMapper::toConstantTransform)

  /**
   * Linear scan of the stored ids for each loaded item.
   */
  private fun isSelected(searchItem: SearchItem) = selectedItems.any { it == searchItem.id }

  /**
   * Prepends searchItem as selected only when selected is false; otherwise the list comes back
   * unchanged.
   */
  fun withSearchItem(
    selected: Boolean,
    items: List<Item>,
    searchItem: SearchItem
  ) = if (selected) items else listOf(Item(searchItem, true)) + items

  private fun selectionTransforms(
    toggleEvents: Flowable<FilterPostsView.Event.ItemToggle>
  ): Flowable<State.() -> State> =
    toggleEvents
      .map { (toggledItem) ->
        { state: State ->
          when (state) {
            is State.Items -> {
              // With a single selectable item, selecting one clears the others
              val values =
                state
                  .items
                  .map { item ->
                    when {
                      // Compared by equality rather than by id; the new flag inverts the one
                      // carried by the event, not the one in the current state.
                      item.searchItem == toggledItem.searchItem ->
                        item.copy(selected = !toggledItem.selected)
                      // For example, with a limit of 1 and a selected, toggling b selects b and
                      // clears a, so the count stays at 1.
                      maxSelectable() == 1 && item.selected ->
                        item.copy(selected = false)
                      else -> item
                    }
                  }

              val selected = values.count(Item::selected)

              // A toggle that would go above a higher limit keeps the old state; the new Items
              // state carries no search index.
              if (selected > maxSelectable()) state else State.Items(values)
            }
            State.Loading, State.Idle -> state
          }
        }
      }

  /**
   * Parcels only the selected ids; equals and hashCode follow that list.
   */
  class SavedState(val selectedItems: List<String>) : Parcelable {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SavedState) return false
      if (selectedItems != other.selectedItems) return false
      return true
    }

    override fun hashCode(): Int {
      return selectedItems.hashCode()
    }

    override fun toString(): String {
      return "State(selectedItems=$selectedItems)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeStringList(this.selectedItems)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterPostsItemsPresenter.SavedState> {
      override fun createFromParcel(parcel: Parcel): FilterPostsItemsPresenter.SavedState {
        // writeToParcel always writes a non-null list, which the !! relies on.
        return FilterPostsItemsPresenter
          .SavedState(parcel.createStringArrayList()!!)
      }

      override fun newArray(size: Int): Array<FilterPostsItemsPresenter.SavedState?> {
        return arrayOfNulls(size)
      }
    }

  }

}
