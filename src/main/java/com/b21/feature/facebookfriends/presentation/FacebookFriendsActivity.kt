/*
 * Shows a screen of Facebook friends: it draws whatever FriendsState or ViewEffect it is handed
 * and reports user actions back as FacebookFriendsView.UserIntent values. In onCreate the
 * application's component injects the presenter and helpers, and only then is the presenter
 * registered as a lifecycle observer. Adapter callbacks and the bottom button push intents into
 * one shared relay, which getCyvoRa merges with retry clicks and scroll positions into a single
 * stream. render switches which of the grouped views are visible, and handleEffect runs one-off
 * actions such as finishing, an error banner or a dialog.
 */
package com.b21.feature.facebookfriends.presentation

import app.analytics2.EventSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import com.zenrizo.clean.presentation.base.view.BasicButton
import com.bumptech.glide.RequestManager
import com.pnikosis.materialishprogress.ProgressWheel
import app.facebook.FacebookFriend
import com.zenrizo.R
import app.injection.facebookfriends.ComponentProvider
import app.friends.FriendsState
import javax.inject.Inject
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.Observable
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.clicks
import app.facebookfriends.inject.ShareHelper
import app.util.exhaustive
import views.MessageBanner
import app.widget.DividerDecoration
import app.widget.ViewUtils

class FacebookFriendsActivity : BaseActivity(), FacebookFriendsView, FriendsAdapter.FriendsAdapterListener {

  class Screen {

    val screen: EventSource
      get() = EventSource.FacebookFriends
  }

  companion object {

    /**
     * Builds an explicit intent for this activity with no extras, so callers pass no arguments.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, FacebookFriendsActivity::class.java)
    }
  }

  interface Component {
    fun inject(activity: FacebookFriendsActivity)

    interface Builder {
      fun build(): Component
      fun activity(activity: BaseActivity): Component.Builder
      fun parentView(parentView: ViewGroup): Component.Builder
      fun view(view: FacebookFriendsView): Component.Builder
    }
  }

  @Inject
  lateinit var presenter: FacebookFriendsPresenter

  @Inject
  lateinit var socialUtils: ShareHelper

  @Inject
  lateinit var requestManager: RequestManager

  @Inject
  lateinit var topSnackViewManager: MessageBanner

  private val toolbar: Toolbar by bindView(R.id.toolbar)
  private val parentView: LinearLayout by bindView(R.id.parent_view)
  private val progressWheel: ProgressWheel by bindView(R.id.progress_wheel)
  private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
  private val basicButton: BasicButton by bindView(R.id.basic_button)
  private val banner: LinearLayout by bindView(R.id.banner)
  private val bannerTitle: TextView by bindView(R.id.banner_title)
  private val bannerSubTitle: TextView by bindView(R.id.banner_sub_title)
  private val bannerIcon: ImageView by bindView(R.id.banner_icon)
  private val buttonRetry: Button by bindView(R.id.button_retry)

  // Views whose visibility is switched so that only the ones for the current state are shown
  private val views: List<View> by bindViews(R.id.progress_wheel, R.id.button_retry, R.id.basic_button,
      R.id.recycler_view, R.id.banner)

  /**
   * PublishRelay keeps no backlog and never terminates, so intents accepted before anyone
   * subscribes to getCyvoRa are dropped rather than replayed.
   */
  private val intents: Relay<FacebookFriendsView.UserIntent> = PublishRelay.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_facebook_friends)
    // The application object must implement ComponentProvider; any other
    // Application type fails this cast with a ClassCastException.
    val componentProvider = applicationContext as ComponentProvider
    componentProvider.facebookFriendsComponent.builder() //
        .view(this) //
        .parentView(parentView) //
        .activity(this) //
        .build() //
        .inject(this)
    // The bottom button only emits BackClicked; any closing of the screen has to come back through
    // handleEffect.
    basicButton.setOnClickListener({ intents.accept(FacebookFriendsView.UserIntent.BackClicked) })
    // The toolbar's up arrow, by contrast, calls onBackPressed directly and sends no intent.
    toolbar.setNavigationOnClickListener { onBackPressed() }
    toolbar.setTitle(R.string.facebook_friends_title)
    setupRecyclerView()
    lifecycle.addObserver(presenter)
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(presenter)
  }

  private fun setupRecyclerView() {
    val linearLayoutManager = LinearLayoutManager(this)
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
    recyclerView.setLayoutManager(linearLayoutManager)
    recyclerView.addItemDecoration(
        DividerDecoration(this, 0, 0, R.drawable.divider))
  }

  override fun onHideFriend(friend: FacebookFriend) {
    intents.accept(FacebookFriendsView.UserIntent.HideFriend(friend.username, friend.id))
  }

  override fun onFriendClicked(friend: FacebookFriend) {
    intents.accept(FacebookFriendsView.UserIntent.UserSelected(friend.username))
  }

  override fun onFollowChanged(facebookFriend: FacebookFriend, following: Boolean) {
    intents.accept(FacebookFriendsView.UserIntent.FollowFriend(facebookFriend.username, following))
  }

  /**
   * Loading, Data and Empty each pick their visible subset of views, while FollowInProgress only
   * starts the button spinner and leaves visibility as the last state set it.
   */
  override fun render(state: FriendsState) {
    when (state) {
      is FriendsState.Loading -> {
        ViewUtils.showOnly(views, progressWheel)
      }
      is FriendsState.Data -> {
        ViewUtils.showOnly(views, recyclerView, banner, basicButton)
        resetBanner()
        // A non-null next page means more results exist; for example, a page whose next is null
        // passes false, so the list gets no trailing loader.
        updateFriends(state.page.data, state.page.next != null)
        // The listener is set again on every Data render so that it shares the username and
        // country code of the newest state.
        banner.setOnClickListener {
          socialUtils.shareProfile(this, requestManager, state.username, state.countryCode)
        }
      }
      is FriendsState.Empty -> {
        ViewUtils.showOnly(views, buttonRetry)
      }
      is FriendsState.FollowInProgress -> {
        basicButton.showProgress()
      }
    }.exhaustive
  }

  /**
   * Scroll events become the last visible item position, and distinctUntilChanged drops repeats;
   * positions 9, 9, 10 emit only 9 and then 10.
   */
  override fun getCyvoRa(): Observable<FacebookFriendsView.UserIntent> {
    return Observable.merge(listOf(intents, //
        buttonRetry.clicks().map { FacebookFriendsView.UserIntent.RetryClicked }, //
        recyclerView.scrollEvents() //
            .map { event ->
              val layoutManager = event.view.getLayoutManager() as LinearLayoutManager
              // This returns RecyclerView.NO_POSITION (-1) when no item is visible.
              layoutManager.findLastVisibleItemPosition()
            }
            .distinctUntilChanged() //
            .map { scrolledItems -> FacebookFriendsView.UserIntent.RecyclerViewScroll(scrolledItems) }))
  }

  private fun updateFriends(friends: List<FacebookFriend>, showLoaderOnEnd: Boolean) {
    // Reuses the current FriendsAdapter when there is one and otherwise creates a new one, so the
    // value is never null and the let block always runs.
    val friendsAdapter:FriendsAdapter? = recyclerView.adapter as? FriendsAdapter ?: FriendsAdapter(this, requestManager)

    friendsAdapter?.let {
      it.friends = friends
      it.showLoader = showLoaderOnEnd
      // The adapter is attached only on the first Data render; later renders replace its friends
      // and loader flag on the same instance.
      if (recyclerView.adapter == null) {
        recyclerView.adapter = it
      }
    }
  }

  /**
   * Each Data render restores the default banner icon and title and hides the subtitle.
   */
  private fun resetBanner() {
    bannerIcon.setImageDrawable(AppCompatResources.getDrawable(this,
        R.drawable.banner_icon))
    bannerTitle.setText(getString(R.string.banner_title_text))
    bannerSubTitle.setVisibility(View.GONE)
  }

  /**
   * CloseView finishes the activity only when its flag is true. NavigateBack shows the general
   * error text in the top banner. ResetView opens the error dialog.
   */
  override fun handleEffect(viewEffect: ViewEffect) {
    when (viewEffect) {
      is ViewEffect.CloseView -> {
        if (viewEffect.closeView) {
          finish()
        } else Unit
      }
      ViewEffect.NavigateBack -> {
        val noFriendsText = getString(R.string.error_message_general)
        topSnackViewManager.showError(noFriendsText, null)
      }
      ViewEffect.ResetView -> showErrorDialog()
    }.exhaustive
  }

  /**
   * The OK button has no listener, so it only dismisses the dialog.
   */
  private fun showErrorDialog() {
    AlertDialog.Builder(this).setMessage(R.string.dialog_message) //
        .setPositiveButton(android.R.string.ok, null) //
        .show()
    // This stops the spinner that FollowInProgress started, then disables the button; nothing in
    // this class enables it again.
    basicButton.hideProgress()
    basicButton.setEnabled(false)
  }
}
