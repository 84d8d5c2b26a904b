/*
 * Hosts the following list: it inflates its layout, builds the adapter and turns taps,
 * pull-to-refresh, retry clicks and scrolls into FollowingAction values on one stream. The
 * presenter is added as a lifecycle observer only while the view is attached. events exposes the
 * action stream, and render takes a FollowingSuggestedState and switches between retry,
 * full-screen progress and the list. create injects the dependencies before init runs, which init
 * needs for requestManager.
 */
package com.zenrizo.clean.presentation.user.following

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.EventSource
import bindings.ViewBindings
import com.bumptech.glide.RequestManager
import app.di3.ObjectWatcher
import app.people.adapter.UserActionListener
import app.profiles.FollowSource
import app.profiles.FollowingState
import app.profiles.User
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import resources.R
import io.reactivex.Observable
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import app.following.ui.FollowingView
import following.state.FollowingResults
import following.state.FollowingSuggestedState
import following.state.LoadingStatus
import app.widget.ViewUtils

class FollowingScreen(
	context: Context
) :
	FrameLayout(context), FollowingView {

	/**
	 * The three views that render hands to ViewUtils.showOnly together with the chosen view.
	 */
	private val views: List<View> by ViewBindings.bindViews(
		this,
		*intArrayOf(R.id.progress, R.id.retry_button, R.id.refresh_layout))
	private val progressWheel: ContentLoadingProgressBar by ViewBindings.bindView(this, R.id.progress)
	private val retryButton: Button by ViewBindings.bindView(this, R.id.retry_button)
	private val refreshLayout: SwipeRefreshLayout by ViewBindings.bindView(this, R.id.refresh_layout)
	private val suggestedFollowingList: RecyclerView by ViewBindings.bindView(this, R.id.list)

	lateinit var presenter: FollowingPresenter
	lateinit var lifecycle: Lifecycle
	lateinit var refWatcher: ObjectWatcher
	internal lateinit var requestManager: RequestManager
	private lateinit var suggestedFollowingAdapter: FollowingAdapter
	private lateinit var suggestedFollowingLayoutManager: LinearLayoutManager
	/**
	 * PublishRelay delivers only to current subscribers, so actions accepted before events is
	 * subscribed are lost.
	 */
	private val eventRelay: Relay<FollowingAction> = PublishRelay.create()

	private fun onRefresh() {
		eventRelay.accept(FollowingAction.Retry(FollowSource.REFRESH))
	}

	private fun onRetryClick(retryType: FollowSource, v: View) {
		eventRelay.accept(FollowingAction.Retry(retryType))
	}

	/**
	 * Stops the refresh indicator, shows the refresh layout and pushes a fresh snapshot. The
	 * adapter is attached only on the first call, so the list has no adapter until a non-LOADING
	 * state arrives.
	 */
	private fun updateList(suggestedList: List<User>, followingList: List<User>, username: String, isMe: Boolean) {
		refreshLayout.isRefreshing = false
		refreshLayout.visibility = View.VISIBLE
		suggestedFollowingAdapter.updateState(FollowingResults(suggestedList, followingList, username, isMe))
		if (suggestedFollowingList.adapter == null) {
			suggestedFollowingList.adapter = suggestedFollowingAdapter
		}
	}

	override fun render(viewState: FollowingSuggestedState) {
		val retryType = viewState.retryType
		// A retry source takes precedence over any loading status. The click listener is replaced
		// on each render, so it retries with the latest source.
		if (retryType != null) {
			retryButton.setOnClickListener { v -> onRetryClick(retryType, v) }
			ViewUtils.showOnly(views.toTypedArray(), retryButton)
		} else {
			retryButton.visibility = View.GONE

			when (viewState.isLoading) {
				// Full-screen loading leaves the list contents untouched.
				LoadingStatus.LOADING -> {
					ViewUtils.showOnly(views.toTypedArray(), progressWheel)
				}
				// Paginating updates the list and keeps the progress wheel visible too.
				LoadingStatus.PAGINATING -> {
					progressWheel.visibility = View.VISIBLE
					updateList(viewState.suggestedList, viewState.followingList, viewState.username, viewState.isMe)
				}
				LoadingStatus.NONE -> {
					progressWheel.visibility = View.GONE
					updateList(viewState.suggestedList, viewState.followingList, viewState.username, viewState.isMe)
				}
			}
		}
	}

	override val events: Observable<FollowingAction>
		get() {
			// Each access builds a new stream. Scrolls map to the last visible adapter position,
			// and the cast relies on the LinearLayoutManager set in init.
			val scrollActions = suggestedFollowingList.scrollEvents().map { scrollEvent ->
				val layoutManager = suggestedFollowingList.layoutManager as LinearLayoutManager
				FollowingAction.Scroll(layoutManager.findLastVisibleItemPosition())
			}
			return Observable.merge<FollowingAction>(eventRelay, scrollActions)
		}

	fun init() {
		LayoutInflater.from(context).inflate(R.layout.screen_following, this, true)
		val layoutManager = FollowingAdapter.createLayoutManager(context)
		suggestedFollowingLayoutManager = LinearLayoutManager(context).apply {
			// 1 is LinearLayoutManager.VERTICAL.
			orientation = 1
		}
		// requestManager must already be injected here. onUserSelected sends SeeAllSuggestions,
		// and onUnfollow sends HideSuggested.
		suggestedFollowingAdapter = FollowingAdapter(requestManager, object : UserActionListener {

			override fun onProfileClick(username: String) {
				eventRelay.accept(FollowingAction.UserSelected(username))
			}

			override fun onFollowChanged(username: String, following: Boolean, followState: FollowingState) {
				eventRelay.accept(FollowingAction.Follow(username, following, followState))
			}

			override fun onUserSelected(username: String) {
				eventRelay.accept(FollowingAction.SeeAllSuggestions(username))
			}

			override fun onUnfollow(username: String) {
				eventRelay.accept(FollowingAction.HideSuggested(username))
			}

		})
		suggestedFollowingList.layoutManager = suggestedFollowingLayoutManager
		suggestedFollowingList.addItemDecoration(layoutManager)
		refreshLayout.setOnRefreshListener(::onRefresh)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// presenter and lifecycle are lateinit, so injection must happen before the view is
		// attached.
		lifecycle.addObserver(presenter)
	}

	override fun onDetachedFromWindow() {
		// The presenter is removed before detaching completes, and the view is then handed to
		// refWatcher.
		lifecycle.removeObserver(presenter)
		super.onDetachedFromWindow()
		refWatcher.watch(this)
	}

	abstract class FollowingTabs {
		companion object {
			val tab: EventSource
				get() = EventSource.Following
		}
	}

	interface FollowingScreenComponent {
		fun inject(v: FollowingScreen)

		interface Builder {
			fun build(): FollowingScreenComponent

			fun setScreen(followingScreen: FollowingScreen): Builder

			fun setUsername(username: String): Builder

			fun setMe(me: Boolean): Builder
		}
	}

	companion object {
		/**
		 * The builder first injects the screen with username and isMe, and only then does init
		 * run, because init reads the injected requestManager.
		 */
		fun create(context: Context, builder: FollowingScreenComponent.Builder, username: String, isMe: Boolean): FollowingScreen {
			val screen = FollowingScreen(context)
			builder.setScreen(screen).setUsername(username).setMe(isMe).build().inject(screen)
			screen.init()
			return screen
		}
	}
}
