/*
 * Presents a paginated feed of users to follow. onStart publishes the discover-users stream as one
 * shared connectable source with two subscribers. One renders each page as users, as empty or as
 * an error. The other pairs the view's scroll positions with the latest page and requests the next
 * page by URL as the user nears the end. connect is called only after both subscribers are
 * attached, so neither misses the first emission. Follow, refresh and navigation calls pass
 * straight through to their collaborators.
 */
package com.zenrizo.clean.presentation.discover.buttoner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.UserAndPosts
import app.profiles.FollowHandler
import app.profiles.FollowingState
import app.profiles.DiscoverUsersInteractor
import com.zenrizo.clean.presentation.navigation.Navigator
import app.analytics2.EventSource
import app.model.Response
import app.model.Page
import io.reactivex.BackpressureStrategy.LATEST

class DiscoverButtonersFeedPresenter(
  private val navigator: Navigator,
  private val getDiscoverUsersUseCase: DiscoverUsersInteractor,
  private val followUserUseCase: FollowHandler,
  private val exceptionLogger: ExceptionLogger,
  private val view: DiscoverButtonersView,
  private val main: io.reactivex.Scheduler
) : DefaultLifecycleObserver {

  /**
   * Holds every subscription made in onStart; clear cancels them in onStop but leaves the
   * container reusable for the next onStart.
   */
  private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

  override fun onStop(owner: LifecycleOwner) {
    disposables.clear()
  }

  override fun onStart(owner: LifecycleOwner) {
    val firstPageObservable = getDiscoverUsersUseCase
        .getDiscoverUsers()
        .observeOn(main)
        .publish()

    disposables.add(firstPageObservable.subscribe({ pageAndFlag ->
      pageAndFlag.data?.let {
        val users = it.data
        if (users.isEmpty()) {
          view.showEmpty()
        } else {
          view.showUsers(users, it.next != null)
        }
      } ?: view.showError()
    },
        {
          exceptionLogger.logException(RuntimeException(it))
          view.showError()
        },
        {
          // Completion of the page stream is treated as a failure: it is logged and the error
          // state is shown.
          exceptionLogger.logException(RuntimeException())
          view.showError()
        }))

    // Repeated positions are dropped, only the newest is kept when downstream lags, and each
    // position is paired with the most recent page.
    disposables.add(view.getUsersRecyclerObservable()
        .distinctUntilChanged()
        .toFlowable(LATEST)
        .withLatestFrom<
            Response<Page<List<UserAndPosts>>, Boolean>,
            String>(firstPageObservable.distinctUntilChanged(), PaginationUrlSelector)
        .filter(NonEmptyUrlFilter)
        .subscribe({
          getDiscoverUsersUseCase.loadDiscoverUsersByUrl(it)
        }, {
          exceptionLogger.logException(RuntimeException())
          view.showError()
        }))

    // connect starts the shared upstream; its disposable goes into the same container, so onStop
    // cancels it too.
    disposables.add(firstPageObservable.connect())
  }

  fun followUser(
    username: String,
    follow: Boolean,
    followingState: FollowingState,
    atPosition: Int
  ) {
    followUserUseCase.setFollowing(username, follow, followingState, atPosition)
  }

  fun refresh() {
    getDiscoverUsersUseCase.refreshDiscoverUsers()
  }

  fun openPost(userId: String, postId: String) {
    navigator.goToPost(userId, postId)
  }

  fun openUserProfile(username: String, position: Int) {
    navigator.goToProfile(username, EventSource.DiscoverUsers, position)
  }

  // Yields the next page url once the visible position is within three items of the end, else "".
  object PaginationUrlSelector :
      io.reactivex.functions.BiFunction<Int, Response<Page<List<UserAndPosts>>, Boolean>, String> {

    /**
     * With 20 loaded users, position 17 gives 17+3=20, which is at least 20, so the next URL is
     * returned; position 16 gives 19 and returns "", as does a page or next URL that is missing.
     */
    override fun apply(position: Int, response: Response<Page<List<UserAndPosts>>, Boolean>): String {
      return response.data?.let { page ->
        page.next?.let {
          (if (position + 3 >= page.data.size) {
            it
          } else {
            null
          }) ?: ""
        }
      } ?: ""
    }
  }

  /**
   * Drops the "" that PaginationUrlSelector returns when no page is needed, so only real URLs
   * reach loadDiscoverUsersByUrl.
   */
  object NonEmptyUrlFilter : io.reactivex.functions.Predicate<String> {
    override fun test(url: String): Boolean = url != ""

  }
}
