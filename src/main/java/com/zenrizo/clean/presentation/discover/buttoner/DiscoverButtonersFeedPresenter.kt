package com.zenrizo.clean.presentation.discover.buttoner

import androidx.lifecycle.DefaultLifecycleObserver as c_2
import androidx.lifecycle.LifecycleOwner as l_2
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.user.DiscoverUser
import com.zenrizo.clean.domain.user.FollowUserUseCase
import app.profiles.FollowingState
import com.zenrizo.clean.domain.user.GetDiscoverUsersUseCase
import com.zenrizo.clean.presentation.navigation.Navigator
import com.zenrizo.core.analytics.events.ProfileSource
import com.zenrizo.core.model.common.DataWithFlag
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
    disposables.a()
  }

  override fun onStart(owner: l_2) {
    val firstPageObservable = getDiscoverUsersUseCase
        .observe()
        .a(main)
        .m()

    disposables.b(firstPageObservable.a({ pageAndFlag ->
      pageAndFlag.data?.let {
        val users = it.items
        if (users.isEmpty()) {
          view.showEmpty()
        } else {
          // The second argument tells the view whether more pages exist. It is true only when a
          // next url is present.
          view.showUsers(users, it.nextUrl != null)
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

    disposables.b(view.getUsersRecyclerObservable()
        .c()
        .a(LATEST)
        .a<
            DataWithFlag<Page<List<DiscoverUser>>, Boolean>,
            String>(firstPageObservable.g(), PaginationUrlSelector)
        .a(NonEmptyUrlFilter)
        .a({
          // Only non-empty urls arrive here, each being the next page url chosen by
          // PaginationUrlSelector.
          getDiscoverUsersUseCase.loadMore(it)
        }, {
          exceptionLogger.logException(RuntimeException())
          view.showError()
        }))

    disposables.b(firstPageObservable.v())
  }

  fun followUser(
    username: String,
    follow: Boolean,
    followingState: FollowingState,
    atPosition: Int
  ) {
    followUserUseCase.follow(username, follow, followingState, atPosition)
  }

  fun refresh() {
    getDiscoverUsersUseCase.refresh()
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
    override fun a(position: Int, response: DataWithFlag<Page<List<DiscoverUser>>, Boolean>): String {
      return response.data?.let { page ->
        page.nextUrl?.let {
          (if (position + 3 >= page.items.size) {
            it
          } else {
            null
          }) ?: ""
        }
      } ?: ""
    }
  }

  object NonEmptyUrlFilter : io.reactivex.functions.Predicate<String> {
    override fun a(url: String): Boolean = url != ""

  }
}
