/*
 * Declares the user account data source behind the use cases. It offers streams of profile fields,
 * settings and flags, writes that return a Single, and refresh calls that return nothing. Reads
 * come in two shapes: a Response that pairs data with a Boolean state, and a Result that carries
 * either a Throwable or a value. The use cases in this package wrap these streams, and for user
 * info, email and Facebook info they add caching of the last good value.
 */
package app.user.settings

import app.domain.contacts.ContactInfo
import result.Result
import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import app.share.ShareChannel
import follow.FollowFilter
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {
  fun meForceRefresh()
  fun me(): Flowable<Result<Throwable, String>>
  fun name(): Flowable<Result<Throwable, String>>
  fun getWishListId(): Flowable<String>
  fun saveWishListId(wishListId: String)
  fun hasAcceptedPolicies(): Flowable<Response<Boolean, Boolean>>
  fun notificationOptions(): Flowable<Response<FollowFilter, Boolean>>
  fun setNotificationOptions(notificationOption: FollowFilter): Single<Response<Unit, Boolean>>
  /**
   * Every argument defaults to null, so callers name only the fields they set, as the gender and
   * age update does.
   */
  fun setData(name: String? = null,
              username: String? = null,
              description: String? = null,
              website: String? = null,
              gender: Gender? = null,
              ageGroup: AgeRange? = null,
              email: String? = null,
              phoneNumber: String? = null,
              notificationOptions: FollowFilter? = null,
              isAutoMyItemActive: Boolean? = null,
              isPolicyAccepted: Boolean? = null,
              isMarketingAccepted: Boolean? = null): Single<Response<Unit, Boolean>>

  fun username(): Flowable<Response<String, Boolean>>
  fun phoneNumber(): Flowable<Response<String, Boolean>>
  fun email(): Flowable<Response<String, Boolean>>
  fun facebookInfo(): Flowable<Response<FacebookInfo, Boolean>>
  fun userInfo(): Flowable<Response<UserInfo, Boolean>>
  /**
   * Refresh methods return nothing; UserInfoRetriever calls refreshUserInfo when user info arrives
   * without data.
   */
  fun refreshFacebookInfo()
  fun refreshUserInfo()
  fun refreshUsername()
  fun hasUsablePassword(): Flowable<Response<Boolean, Boolean>>
  fun refreshHasUsablePassword()
  fun getAccountManager(): Flowable<Result<Throwable, ContactInfo>>
  fun updatePreviousUserInfo(): Flowable<Response<Unit, Boolean>>
  fun getPreviousUserInfo(): Flowable<PreviousUserInfo>
  fun clearPreviousUserInfoCache()
  fun savePreviousUserInfoLoginMethod(authenticationProvider : ShareChannel)
  fun unreadNotifications(): Flowable<Int>

  fun hasBillingInfo(): Flowable<Result<Throwable, Boolean>>

  fun saveHasSeenNoRewards(hasSeenNoRewards: Boolean)
  fun getHasSeenNoRewards(): Flowable<Boolean>

  fun isBrand(): Flowable<Response<Boolean, Boolean>>
}
