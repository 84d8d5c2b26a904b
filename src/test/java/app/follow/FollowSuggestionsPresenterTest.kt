/*
 * Wires FollowSuggestionsPresenter to a hand-written UserApi and SuggestionsView, with
 * Schedulers.trampoline() so each Rx chain finishes inside start(). The Api records every
 * followMultipleUsers call, and the View records each callback as a string. Together they let the
 * tests check both what was shown and the order of events. On success the presenter shows the
 * first five fetched users and follows all of them, but calls onReady only after onViewReady. On
 * failure it shows the error and never becomes ready.
 */
package app.follow

import app.profiles.FollowingState
import app.profiles.UserDiscover
import discover.FollowUsersInteractor
import discover.TrendingUsersInteractor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import user.search.UserApi
import java.util.Date

/** The onboarding follow step: five users shown, every fetched user followed, onReady once both sides are done. */
class FollowSuggestionsPresenterTest {

  /**
   * Search and trending answer with the same preset result, so the outcome does not depend on
   * which of them the presenter calls.
   */
  private class Api(val trending: Result<Throwable, List<UserDiscover>>) : UserApi {
    val followed = mutableListOf<List<Long>>()
    override fun searchUsers(searchText: String) = Single.just(trending)
    /**
     * Each call appends its whole id list, so one bulk follow shows up as a single entry.
     */
    override fun followMultipleUsers(userIds: List<Long>): Single<Result<Throwable, Unit>> {
      followed += userIds
      return Single.just(Result.success(Unit))
    }
    override fun getFollowTrendingUsers(favouriteStyles: List<Long>) = Single.just(trending)
  }

  private class View : SuggestionsView {
    val events = mutableListOf<String>()
    var shown: List<UserToFollow> = emptyList()
    override fun showError() { events += "error" }
    override fun logError(e: Throwable) { events += "log" }
    override fun showUsers(users: List<UserToFollow>) { shown = users; events += "users" }
    override fun onReady() { events += "ready" }
  }

  private fun user(id: Int) = UserDiscover("$id", "user$id", null, "User $id", 0, 0, FollowingState.SUGGESTED, false)

  /**
   * Selection and view are set before start(), and the users are already shown once start()
   * returns.
   */
  private fun start(api: Api, view: View): FollowSuggestionsPresenter {
    val presenter = FollowSuggestionsPresenter(FollowUsersInteractor(api), TrendingUsersInteractor(api), Schedulers.trampoline())
    presenter.setSelection(listOf(3L, 4L), Date())
    presenter.attachView(view)
    presenter.start()
    return presenter
  }

  @Test
  fun showsFiveFollowsAllAndIsReadyOnlyWhenTheViewIsToo() {
    val api = Api(Result.success((1..7).map(::user)))
    val view = View()
    val presenter = start(api, view)
    assertEquals(listOf("1", "2", "3", "4", "5"), view.shown.map { it.id })
    // All seven ids go out in one call, although only five users were shown.
    assertEquals(listOf((1L..7L).toList()), api.followed)
    assertEquals(listOf("users"), view.events)
    // onReady comes only now: the follow finished during start(), but the presenter also waits for
    // the view.
    presenter.onViewReady()
    assertEquals(listOf("users", "ready"), view.events)
  }

  @Test
  fun failureShowsTheErrorAndNeverGetsReady() {
    val view = View()
    val presenter = start(Api(Result.failure(RuntimeException("down"))), view)
    presenter.onViewReady()
    // Only "error" is recorded, so logError is not called either and onViewReady still produces no
    // ready.
    assertEquals(listOf("error"), view.events)
    assertTrue(view.shown.isEmpty())
  }
}
