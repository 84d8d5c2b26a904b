/*
 * A CoordinatorLayout serves as the notification screen's view. ViewFactory builds it, the
 * Component subcomponent injects it, and then initView inflates its children. Adapter clicks,
 * pull-to-refresh and the toolbar's back button all feed one PublishRelay, and events merges that
 * relay with retry-button clicks. The presenter observes the injected Lifecycle only while the
 * view is attached to a window. render picks, for each ViewState, which child views to pass to
 * ViewUtils.hide alongside the full list.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.EventSource
import app.notification2.InAppNotification
import app.util.exhaustive
import app.widget.DividerDecoration
import app.widget.ViewUtils
import base.BaseActivity
import app.di3.InAppNotificationComponentProvider
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationContract.Event
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationContract.ViewState
import app.di3.ObjectWatcher
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationAdapter.NotificationSection
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import io.reactivex.Observable
import javax.inject.Inject

class InAppNotificationLayout(context: Context) : CoordinatorLayout(context),
  SwipeRefreshLayout.OnRefreshListener, InAppNotificationAdapter.OnNotificationClickListener,
  InAppNotificationContract {

  @Inject lateinit var presenter: InAppNotificationPresenter
  @Inject lateinit var lifecycle: Lifecycle
  @Inject internal lateinit var requestManager: RequestManager

  @Inject
  lateinit var refWatcher: ObjectWatcher

  /**
   * A PublishRelay never errors or completes, and it drops events sent while nothing is
   * subscribed.
   */
  private val relay: Relay<Event> = PublishRelay.create()

  /**
   * Each of these getters calls findViewById on every access, so they only work after initView has
   * inflated the layout; before that, the !! throws.
   */
  private val notificationsRecyclerView: RecyclerView
    get() = findViewById(R.id.notifications_recycler)!!
  private val progressBar: ContentLoadingProgressBar
    get() = findViewById(R.id.progress_bar)!!
  private val retryBtn: Button
    get() = findViewById(R.id.retry_btn)!!
  private val toolbar: Toolbar
    get() = findViewById(R.id.toolbar)!!
  private val swipeRefreshLayout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh)!!
  private val emptyPlaceholder: TextView
    get() = findViewById(R.id.empty_placeholder)!!
  /**
   * This list is rebuilt on every access from the getters above.
   */
  private val viewsToHide: List<View>
    get() = listOf(progressBar, retryBtn, swipeRefreshLayout, notificationsRecyclerView,
      emptyPlaceholder)

  /**
   * Each access builds a new merged Observable.
   */
  override val events: Observable<Event>
    get() = Observable.merge<Event>(
      relay,
      retryBtn.clicks().map { Event.Retry }
    )

  private fun showNotifications(
    notifications: Map<NotificationSection, List<InAppNotification>>,
    unreadNotifications: Int
  ) {
    // The adapter gets a separate HashMap copy, not the map held by the ViewState.
    val mappedNotifications = HashMap(notifications)
    // The adapter already attached to the list is reused, and one is created on the first Data
    // render. The cast throws if some other adapter type is attached.
    val adapter = (notificationsRecyclerView.adapter
      ?: InAppNotificationAdapter(requestManager, this)) as InAppNotificationAdapter
    adapter.setNewItemCount(unreadNotifications)
    adapter.submitResults(mappedNotifications)
    // The adapter is attached only once, so later renders update the same adapter instead of
    // replacing it.
    if (notificationsRecyclerView.adapter == null) {
      notificationsRecyclerView.adapter = adapter
    }
  }

  override fun render(state: ViewState) = when (state) {
    is ViewState.Error -> ViewUtils.hide(viewsToHide, retryBtn)
    is ViewState.Loading -> ViewUtils.hide(viewsToHide, progressBar)
    is ViewState.Empty -> {
      // Empty sets the refresh flag before hiding views, while Data sets it after.
      swipeRefreshLayout.isRefreshing = state.isRefreshing
      ViewUtils.hide(viewsToHide, emptyPlaceholder, swipeRefreshLayout)
    }
    is ViewState.Data -> {
      ViewUtils.hide(viewsToHide, notificationsRecyclerView, swipeRefreshLayout)
      swipeRefreshLayout.isRefreshing = state.isRefreshing
      showNotifications(state.notifications, state.unreadNotifications)
    }
  }

  /**
   * Pull-to-refresh keeps its spinner showing until a later Empty or Data render sets isRefreshing
   * to false.
   */
  override fun onRefresh() {
    relay.accept(Event.RefreshRequested)
  }

  /**
   * This must run after injection and before any of the view getters are used. With attachToRoot
   * set to true, the inflated layout becomes this view's children.
   */
  fun initView() {
    LayoutInflater.from(context).inflate(R.layout.in_app_notifications, this, true)
    swipeRefreshLayout.setOnRefreshListener(this)
    toolbar.setTitle(R.string.in_app_notifications)
    toolbar.setNavigationOnClickListener { relay.accept(Event.BackClicked) }
    val layoutManager = LinearLayoutManager(context).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    notificationsRecyclerView.layoutManager = layoutManager
    notificationsRecyclerView.addItemDecoration(
      DividerDecoration(
        context,
        drawableRes = R.drawable.divider
      )
    )
  }

  /**
   * Each NotificationAction maps one-to-one to an Event carrying the same fields. For example, a
   * PostAction("p1", "m1") becomes SelectedPost("p1", "m1").
   */
  override fun onNotificationClick(type: NotificationAction) = when (type) {
    is NotificationAction.UserAction -> relay.accept(
      Event.SelectedUser(
        type.userName,
        type.messageId
      )
    )
    is NotificationAction.PostAction -> relay.accept(Event.SelectedPost(type.id, type.messageId))
    is NotificationAction.ClosetAction -> relay.accept(Event.SelectedCloset(type.id, type.messageId))
    is NotificationAction.FollowAction -> relay.accept(Event.FollowClicked(type.notification))
    is NotificationAction.CommentAction -> relay.accept(Event.CommentClicked(type.id))
  }.exhaustive

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registering here and removing in onDetachedFromWindow limits the presenter's lifecycle
    // callbacks to the time this view is in a window.
    lifecycle.addObserver(presenter)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    // The view is handed to refWatcher only after it has left the window and the presenter has
    // been unregistered.
    refWatcher.watch(this)
  }

  /**
   * It supplies EventSource.NotificationCenter under the scope annotations, and builds the
   * navigator from the activity through its factory.
   */
  @Module
  class ViewModule {
    @Provides
    @PerView
    @InAppNotificationScope
    fun provideScope(): EventSource = EventSource.NotificationCenter

    @Provides
    fun provideNavigator(
      activity: BaseActivity,
      factory: InAppNotificationOutNavigator.Factory
    ): InAppNotificationOutNavigator = factory.create(activity)
  }

  /**
   * The factory holds no state, so parcelling it writes a single int, and reading it back returns
   * a fresh instance.
   */
  class ViewFactory : app.ui.factory.ViewFactory<InAppNotificationLayout> {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ViewFactory> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ViewFactory> {
      override fun createFromParcel(parcel: Parcel): ViewFactory {
        // The value is discarded, and the read only keeps the parcel position in step with
        // writeToParcel.
        parcel.readInt()
        return ViewFactory()
      }
      override fun newArray(size: Int): Array<ViewFactory?> = arrayOfNulls(size)
    }

    override fun createView(
      activity: Activity,
      parent: ViewGroup
    ): InAppNotificationLayout {

      // The application context must implement InAppNotificationComponentProvider and the
      // activity must be a BaseActivity, or these casts throw. Injection has to finish before
      // initView runs.
      val layout = InAppNotificationLayout(activity)

      (activity.applicationContext as InAppNotificationComponentProvider).inAppNotificationComponent
        .inAppNotificationsBuilder()
        .setView(layout)
        .setActivity(activity as BaseActivity)
        .build()
        .inject(layout)

      layout.initView()
      return layout
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // This must stay paired with the single readInt in ParcelCreator.
      out.writeInt(1)
    }
  }

  /**
   * The builder binds the activity and binds this layout as InAppNotificationContract, so anything
   * injected here that needs the contract receives this view.
   */
  @Subcomponent(modules = [ViewModule::class])
  @PerView
  @InAppNotificationScope
  interface Component {
    fun inject(layout: InAppNotificationLayout)

    @Subcomponent.Builder
    interface Builder {
      @BindsInstance
      fun setActivity(activity: BaseActivity): Builder

      @BindsInstance
      fun setView(view: InAppNotificationContract): Builder

      fun build(): Component
    }
  }
}
