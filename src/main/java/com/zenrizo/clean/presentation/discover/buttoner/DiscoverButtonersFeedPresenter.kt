package com.zenrizo.clean.presentation.discover.buttoner

import androidx.lifecycle.DefaultLifecycleObserver as c_2
import androidx.lifecycle.LifecycleOwner as l_2
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.UserAndPosts as DiscoverUser
import app.profiles.FollowHandler as FollowUserUseCase
import app.profiles.FollowingState
import app.profiles.DiscoverUsersInteractor as GetDiscoverUsersUseCase
import com.zenrizo.clean.presentation.navigation.Navigator
import app.analytics2.EventSource as ProfileSource
import app.model.Response as DataWithFlag
import app.model.Page
import io.reactivex.BackpressureStrategy.LATEST

class DiscoverButtonersFeedPresenter(
  private val navigator: Navigator,
  private val getDiscoverUsersUseCase: GetDiscoverUsersUseCase,
  private val followUserUseCase: FollowUserUseCase,
  private val exceptionLogger: ExceptionLogger,
  private val view: DiscoverButtonersView,
  private val main: io.reactivex.Scheduler
) : c_2 {

  private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

  override fun onStop(owner: l_2) {
    disposables.clear()
  }

  override fun onStart(owner: l_2) {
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
          // The second argument tells the view whether more pages exist. It is true only when a
          // next url is present.
          view.showUsers(users, it.next != null)
        }
      } ?: view.showError()
    },
        {
          exceptionLogger.logException(RuntimeException(it))
          view.showError()
        },
        {
          // No throwable reaches this handler, so the logged exception has no cause.
          exceptionLogger.logException(RuntimeException())
          view.showError()
        }))

    disposables.add(view.getUsersRecyclerObservable()
        .distinctUntilChanged()
        .toFlowable(LATEST)
        .withLatestFrom<
            DataWithFlag<Page<List<DiscoverUser>>, Boolean>,
            String>(firstPageObservable.distinctUntilChanged(), PaginationUrlSelector)
        .filter(NonEmptyUrlFilter)
        .subscribe({
          // Only non-empty urls arrive here, each being the next page url chosen by
          // PaginationUrlSelector.
          getDiscoverUsersUseCase.loadDiscoverUsersByUrl(it)
        }, {
          exceptionLogger.logException(RuntimeException())
          view.showError()
        }))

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
    navigator.goToProfile(username, ProfileSource.DiscoverUsers, position)
  }

  // Yields the next page url once the visible position is within three items of the end, else "".
  object PaginationUrlSelector :
      io.reactivex.functions.BiFunction<Int, DataWithFlag<Page<List<DiscoverUser>>, Boolean>, String> {

    /**
     * Example: with 20 items and a next url, position 17 gives 17 + 3 = 20 >= 20 and returns the
     * url, while position 16 returns "". A missing page or next url also returns "", which
     * NonEmptyUrlFilter drops so no load starts.
     */
    override fun apply(position: Int, response: DataWithFlag<Page<List<DiscoverUser>>, Boolean>): String {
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

  object NonEmptyUrlFilter : io.reactivex.functions.Predicate<String> {
    override fun test(url: String): Boolean = url != ""

  }
}
