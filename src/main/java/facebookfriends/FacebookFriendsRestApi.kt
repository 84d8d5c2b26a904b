/*
 * Retrofit endpoints for listing friends, fetching a page by URL, hiding one friend and following
 * all.
 */
package facebookfriends

import retrofit2.Response
import com.b21.feature.facebookfriends.data.FacebookFriendsResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Single

interface FacebookFriendsRestApi {

  @GET("/facebook-friends/")
  fun getFriends(): Single<Response<FacebookFriendsResponse>>

  @GET
  fun getFriendsFromUrl(
      @Url url: String): Single<Response<FacebookFriendsResponse>>

  /**
   * Without a leading slash, this path resolves against the base URL's path; the other fixed
   * endpoints resolve from the host root.
   */
  @POST("v2/users/{username}/relationship/?action=hide-facebook-friendship")
  fun hideFriend(@Path("username") username: String): Single<Response<Unit>>

  @POST("/facebook-friends/?action=follow-all")
  fun followAll(): Single<Response<Unit>>
}
