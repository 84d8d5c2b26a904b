package user.search

import app.profiles.UserDiscover
import io.reactivex.Single
import result.Result

/**
 * Each call wraps its outcome in a Result holding a Throwable or the value, so callers must branch
 * on the Result itself.
 */
public interface UserApi {
  /**
   * Search for users given a search text
   *
   * @param searchText search text
   * @return a [Single] that returns a list of users
   */
  public fun searchUsers(searchText: String): Single<Result<Throwable, List<UserDiscover>>>

  /**
   * Follow a trending User given a list of user ids
   *
   * @param userIds a list of user ids to follow
   * @return a [Single] that returns the result of following the users
   */
  public fun followMultipleUsers(userIds: List<Long>): Single<Result<Throwable, Unit>>

  /**
   * Load a list of trending users given a list of favourite styles
   *
   * @param favouriteStyles a list of style ids (e.g. [0,12,4])
   * @return a [Single] that returns a list of users
   */
  public fun getFollowTrendingUsers(
    favouriteStyles: List<Long>,
  ): Single<Result<Throwable, List<UserDiscover>>>
}
