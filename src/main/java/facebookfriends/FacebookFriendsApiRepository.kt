package facebookfriends

import app.facebook.FacebookFriend
import app.model.Page
import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.NetTransformer.netEitherUnit
import io.reactivex.Single
import result.Result

open class FacebookFriendsApiRepository(private val restApi: FacebookFriendsRestApi) {

  open fun getFriends(): Single<Result<Throwable, Page<List<FacebookFriend>>>> =
      restApi.getFriends()
          .compose(netEither { it.toDomain() })

  /**
   * Same mapping as getFriends, but the page is fetched from a caller-supplied URL instead of the
   * fixed friends path.
   */
  open fun getFriendsFromUrl(url: String): Single<Result<Throwable, Page<List<FacebookFriend>>>> {
    return restApi.getFriendsFromUrl(url).compose(netEither { it.toDomain() })
  }

  open fun hideFriend(username: String): Single<Result<Throwable, Unit>> {
    return restApi.hideFriend(username).compose(netEitherUnit())
  }

  open fun followAll(): Single<Result<Throwable, Unit>> {
    return restApi.followAll().compose(netEitherUnit())
  }
}
