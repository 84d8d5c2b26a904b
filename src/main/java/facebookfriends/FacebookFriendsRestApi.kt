package facebookfriends

import retrofit2.Response as a0_2
import com.b21.feature.facebookfriends.data.FacebookFriendsResponse
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Url as y_2
import io.reactivex.Single as v_2

interface FacebookFriendsRestApi {

  @f_2("/facebook-friends/")
  fun getFriends(): v_2<a0_2<FacebookFriendsResponse>>

  /**
   * No fixed path: the whole address comes from the url argument.
   */
  @f_2
  fun getFriendsFromUrl(
      @y_2 url: String): v_2<a0_2<FacebookFriendsResponse>>

  /**
   * Unlike the other paths, this one has no leading slash.
   */
  @o_2("v2/users/{username}/relationship/?action=hide-facebook-friendship")
  fun hideFriend(@s_2("username") username: String): v_2<a0_2<Unit>>

  /**
   * The action is sent as a query parameter inside the path.
   */
  @o_2("/facebook-friends/?action=follow-all")
  fun followAll(): v_2<a0_2<Unit>>
}
