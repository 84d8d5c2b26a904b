/*
 * Drives a user search screen that sends user input to a presenter and shows the results the
 * presenter sends back. Factory creates the layout, injects it through the discover search
 * component and then calls setUp to inflate the layout. getWishes merges three streams into one:
 * clicks and follow toggles that the adapter callbacks push into a relay, search text wrapped as
 * SearchQuery, and drag-start scroll events. The presenter replies through render and
 * updateFollowingState. The presenter observes the lifecycle only while this layout is attached to
 * a window.
 */
package com.b21.feature.discover.buttoners.search

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.EventSource
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import app.core.KeyboardController
import decoration.ItemDecorations
import app.discover.di.R
import app.discover.di.getDiscoverComponent
import app.di3.ObjectWatcher
import app.profiles.FollowingState
import app.profiles.User
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import app.ui.factory.UuidViewFactory
import app.util.exhaustive
import app.widget.ViewUtils
import com.zenrizo.clean.presentation.base.control.ClearableEditText
import com.bumptech.glide.RequestManager
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import friends.FollowingAdapter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject
import users.search.UserState

class SearchButtonersLayout(context: Context) :
    CoordinatorLayout(context),
    SearchButtonersView,
    FollowingAdapter.UserListener {

  /**
   * These are the views that render switches between, in the order progress, list, empty text; the
   * search field and toolbar are not in the list.
   */
  private val views: List<View> by bindViews(
      R.id.progress_bar,
      R.id.recycler,
      R.id.empty_stat)

  private val progressBar: ContentLoadingProgressBar by bindView(R.id.progress_bar)
  private val buttonersRecyclerView: RecyclerView by bindView(R.id.recycler)
  private val searchView: ClearableEditText by bindView(R.id.search)
  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val emptyStatTextView: TextView by bindView(R.id.empty_stat)
  /**
   * A PublishRelay only delivers to current subscribers, so any click or follow event accepted
   * before getWishes is subscribed is lost.
   */
  private val events: Relay<SearchButtonersView.SearchIntent> = PublishRelay.create()

  @Inject internal lateinit var requestManager: RequestManager
  @Inject lateinit var lifecycle: Lifecycle
  @Inject lateinit var presenter: SearchButtonersPresenter
  @Inject lateinit var keyboardHelper: KeyboardController
  @Inject lateinit var refWatcher: ObjectWatcher

  /**
   * Each call builds a new merged Observable, so every subscriber gets its own text and scroll
   * subscriptions.
   */
  override fun getWishes(): ObservableSource<SearchButtonersView.SearchIntent> {
    val userClicks = events
    val searchQuery = searchView.textChanges().map { SearchButtonersView.SearchIntent.SearchQuery(it) }
    // Only SCROLL_STATE_DRAGGING passes the filter, so one drag followed by a fling emits a single
    // Scroll when the drag starts, not when it settles or goes idle.
    val scroll = buttonersRecyclerView.scrollStateChanges().filter { it == RecyclerView.SCROLL_STATE_DRAGGING }
        .map { SearchButtonersView.SearchIntent.Scroll }
    return Observable.merge(userClicks, searchQuery, scroll)
  }

  override fun onFollowChanged(username: String, follow: Boolean, followingState: FollowingState, position: Int) {
    events.accept(SearchButtonersView.SearchIntent.UserFollow(username, follow, followingState, position))
  }

  override fun onUserClicked(user: User, position: Int) {
    // The keyboard is hidden before the click intent is emitted, so it is already closing while
    // the presenter handles the click.
    keyboardHelper.hideKeyboard()
    events.accept(SearchButtonersView.SearchIntent.UserClick(user, position))
  }

  override fun render(state: UserState) {
    fun hideContent() {
      // The error state leaves the current views unchanged.
    }

    when (state) {
      is UserState.Data -> showUsers(state.users)
      is UserState.Error -> hideContent()
      is UserState.Idle -> ViewUtils.showOnly(views, progressBar)
      is UserState.NoResults -> ViewUtils.showOnly(views, emptyStatTextView)
    }.exhaustive
  }

  /**
   * The safe cast yields null until the first Data state installs an adapter, so before that this
   * call does nothing.
   */
  override fun updateFollowingState(followingState: FollowingState, position: Int) {
    val adapter = buttonersRecyclerView.adapter as? FollowingAdapter
    adapter?.updateFollowingState(followingState, position)
  }

  fun setUp(activity: Activity) {
    LayoutInflater.from(context).inflate(R.layout.search_buttoners, this, true)
    // Back navigation also hides the keyboard, because attaching the view opened it.
    toolbar.setNavigationOnClickListener {
      keyboardHelper.hideKeyboard()
      activity.onBackPressed()
    }

    searchView
        .textChanges()
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    buttonersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val dividerItemDecoration = ItemDecorations.builder(context)
        .divider(1, R.drawable.DIVIDER)
        .build()
    buttonersRecyclerView.addItemDecoration(dividerItemDecoration)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The observer is removed on detach, so a detached layout does not keep passing lifecycle
    // callbacks to the presenter.
    lifecycle.addObserver(presenter)
    searchView.requestFocus()
    // The search field gets focus first, so the keyboard that is toggled here opens for it.
    keyboardHelper.toggleKeyboard()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    refWatcher.watch(this)
  }

  private fun showUsers(users: List<User>) {
    ViewUtils.showOnly(views, buttonersRecyclerView)
    // The first call creates a FollowingAdapter with this layout as its listener, and later calls
    // reuse the installed adapter and only replace its users.
    val followingAdapter = buttonersRecyclerView.adapter as? FollowingAdapter ?: FollowingAdapter(requestManager, this)
    if (buttonersRecyclerView.adapter == null) {
      buttonersRecyclerView.adapter = followingAdapter
    }
    followingAdapter.setUsers(users)
  }

  class Factory() : UuidViewFactory<SearchButtonersLayout>() {
    override fun createView(activity: Activity, parent: ViewGroup): SearchButtonersLayout {
      val searchButtonersLayout = SearchButtonersLayout(activity)
      // The cast throws if the activity is not a BaseActivity. The component receives the activity
      // and this layout as its SearchButtonersView before injection.
      activity.getDiscoverComponent()
          .searchComponent()
          .activity(activity as BaseActivity)
          .view(searchButtonersLayout)
          .build()
          .inject(searchButtonersLayout)
      searchButtonersLayout.setUp(activity)
      return searchButtonersLayout
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Factory holds no state, so the parcel carries a single int, 1, which createFromParcel reads
     * and discards.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Factory> {
      override fun createFromParcel(parcel: Parcel): Factory {
        parcel.readInt()
        return Factory()
      }

      override fun newArray(size: Int): Array<Factory?> {
        return arrayOfNulls(size)
      }
    }
  }

  class ViewSource() {

    /**
     * Identifies this screen as the UserSearch event source.
     */
    fun source() = EventSource.UserSearch

  }

  interface Component {
    fun inject(view: SearchButtonersLayout)

    /**
     * Both bound instances become injectable; the layout is bound under its SearchButtonersView
     * type.
     */
    interface Builder {

      @BindsInstance
      fun activity(activity: BaseActivity): Builder
      @BindsInstance
      fun view(view: SearchButtonersView): Builder
      fun build(): Component

    }
  }

}
