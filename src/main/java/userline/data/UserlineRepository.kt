/*
 * Declares the sources of post feeds: following, for-you, a user's shares, closets, single posts,
 * discover, combine, brand posts, editorial and filtered feeds. Each source returns a Flowable of
 * Result values, holding either a UserlineException or a Page of posts. Most sources have a
 * ForceRefresh method that takes the same keys.
 */
package userline.data

import app.model.Page
import app.profiles.Gender
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.Flowable
import result.Result

interface UserlineRepository {
  /**
   * Returns nothing, unlike the feed methods, and editorialPostsUrl has the same shape.
   */
  fun userlineUrl(userId: String)

  fun feedFollowing(): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun feedForYou(): Flowable<Result<UserlineException, Page<List<Post>>>>

  /**
   * Takes no key, so it serves both feedFollowing and feedForYou.
   */
  fun feedForceRefresh()

  fun editorialPostsUrl(editorialId: String)

  fun editorialForceRefresh(editorialId: String)

  fun whatIShare(userId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun whatIShareForceRefresh(userId: String)

  fun closet(closetId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun closetForceRefresh(closetId: String)

  fun post(postId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun postForceRefresh(postId: String)

  fun discover(): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun discoverForceRefresh()

  fun combine(productId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun combineForceRefresh(productId: String)

  fun brandButtonerPosts(userId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun brandButtonerPostsForceRefresh(userId: String)

  fun getEditorialPosts(editorialId: String): Flowable<Result<UserlineException, Page<List<Post>>>>

  /**
   * The signature accepts a null gender, null prices and a null query, as well as empty lists.
   * filterForceRefresh takes the identical parameter list.
   */
  fun filter(
    gender: Gender?,
    categoriesId: List<String>,
    brandsId: List<String>,
    hashtags: List<String>,
    minPrice: Int?,
    maxPrice: Int?,
    query: String?
  ): Flowable<Result<UserlineException, Page<List<Post>>>>

  fun filterForceRefresh(
    gender: Gender?,
    categoriesId: List<String>,
    brandsId: List<String>,
    hashtags: List<String>,
    minPrice: Int?,
    maxPrice: Int?,
    query: String?
  )
}
