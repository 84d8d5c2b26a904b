/*
 * Implements the user repository for the signed-in user on top of a shared preferences stream, a
 * preferences API, profile data and two local stores. Most reads map the cached preferences stream
 * through a small mapper object, so they emit whenever that stream does and share one refresh. A
 * write goes to the API, and a successful one is pushed into the cache and copied into the
 * previous-user store. The user id comes from local storage and falls back to the profile stream,
 * whose first success is saved.
 */
package com.zenrizo.clean.data.self

import com.zenrizo.clean.data.user.ProfileDataRepository
import app.domain.contacts.ContactInfo
import follow.FollowFilter
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.profiles.AgeRange
import app.profiles.Gender
import result.Result
import app.user.settings.FacebookInfo
import app.user.settings.PreviousUserInfo
import app.user.settings.UserInfo
import app.user.settings.UserRepository
import app.share.ShareChannel

class SelfDataRepository(
    private val preferencesCache: PreferencesCache,
    private val apiRepository: SelfApiRepository,
    private val profileDataRepository: ProfileDataRepository,
    private val persistanceRepository: SelfLocalStorageRepository,
    private val previousSavedUserPersistanceRepository: SavedUserLocalStorageRepository
) : UserRepository {

  override fun username(): Flowable<Response<String, Boolean>> =
      preferencesCache.getPreferencesStream()
          .map(UsernameState.instance)

  override fun setData(
    name: String?,
    username: String?,
    description: String?,
    website: String?,
    gender: Gender?,
    ageGroup: AgeRange?,
    email: String?,
    phoneNumber: String?,
    notificationOptions: FollowFilter?,
    isAutoMyItemActive: Boolean?,
    isPolicyAccepted: Boolean?,
    isMarketingAccepted: Boolean?
  ): Single<Response<Unit, Boolean>> {
    // The API call carries every field as nullable, and the cache is updated only after the call
    // succeeds, not before it.
    return apiRepository.setPreferences(
        name,
        username,
        description,
        website,
        gender,
        ageGroup,
        email,
        phoneNumber,
        notificationOptions,
        isAutoMyItemActive,
        isPolicyAccepted,
        isMarketingAccepted)
        .doOnSuccess { response ->
          if (response.state) {
            // This runs only for a successful response, so a failed write leaves the cached
            // preferences as they were. Every stream built on getPreferencesStream can see the new
            // values.
            preferencesCache.refreshData(response)
            // Copies the name, username and medium profile picture into the previous-user store,
            // the same fields updatePreviousUserInfo saves.
            response.data?.let {
              previousSavedUserPersistanceRepository.saveUserData(it.name, it.username, it.profilePic?.medium)
            }
          }
        }.map(SetDataUnitState.instance)
  }

  override fun name(): Flowable<Result<Throwable, String>> =
      preferencesCache.getPreferencesStream().map(NameResult.instance)

  /**
   * profileDataRepository.self() is called when this chain is built. Its stream is subscribed only
   * if reading the stored id fails. takeUntil passes each result through and completes right after
   * the first success, so failures before it are emitted too.
   */
  override fun me(): Flowable<Result<Throwable, String>> {
    // the stored id, else (none stored yet) profile results up to the first success
    return persistanceRepository
        .me
        .map(MeResult.instance)
        .toFlowable()
        .onErrorResumeNext(
            profileDataRepository
                .self()
                .map(SelfProfileNameResult.instance)
                .takeUntil(SuccessFlag.instance)
                .doOnNext { result ->
                  if (result is Result.Success) {
                    // Storing the id here means a later call to me() takes the stored-id path
                    // instead of reaching the profile fallback.
                    persistanceRepository.saveMe(result.value)
                    previousSavedUserPersistanceRepository.saveUserId(result.value)
                  } else if (result is Result.Failure) {
                    // nothing is saved on failure
                  }
                }
        )
  }

  override fun meForceRefresh() {
    // Only asks the profile source to refresh. The stored id that me() reads first is left as it
    // is.
    profileDataRepository.selfForceRefresh()
  }

  override fun setNotificationOptions(notificationOption: FollowFilter): Single<Response<Unit, Boolean>> {
    // Passes notificationOption in the ninth position, the notificationOptions slot, with null in
    // the other positional slots.
    return setData(null, null, null, null, null, null, null, null, notificationOption, null)
  }

  override fun isBrand(): Flowable<Response<Boolean, Boolean>> =
      preferencesCache.getPreferencesStream().map(BrandState.instance)

  override fun userInfo(): Flowable<Response<UserInfo, Boolean>> =
      preferencesCache.getPreferencesStream().map(UserInfoMapper.instance)

  override fun facebookInfo(): Flowable<Response<FacebookInfo, Boolean>> =
      preferencesCache.getPreferencesStream().map(FacebookInfoState.instance)

  override fun getAccountManager(): Flowable<Result<Throwable, ContactInfo>> =
      preferencesCache.getPreferencesStream().map(AccountManagerResult.instance).distinctUntilChanged()

  /**
   * The count is read, incremented and written when this method is called, not when the Single is
   * subscribed. For example, a stored 4 is saved as 5 and 5 is emitted.
   */
  fun increaseAndReturnPublishedLocalPosts(): Single<Int> {
    val currentPublished: Int = persistanceRepository.localPostCount + 1
    persistanceRepository.setLocalPostCount(currentPublished)
    return Single.just(currentPublished)
  }

  override fun hasUsablePassword(): Flowable<Response<Boolean, Boolean>> =
      preferencesCache.getPreferencesStream().map(UsablePasswordState.instance)

  override fun email(): Flowable<Response<String, Boolean>> =
      preferencesCache.getPreferencesStream().map(EmailState.instance)

  override fun phoneNumber(): Flowable<Response<String, Boolean>> =
      preferencesCache.getPreferencesStream().map(PhoneNumberState.instance)

  override fun notificationOptions(): Flowable<Response<FollowFilter, Boolean>> =
      preferencesCache.getPreferencesStream().map(NotificationOptionsState.instance)

  fun isAutoMyItemActive(): Flowable<Response<Boolean, Boolean>> =
      preferencesCache.getPreferencesStream().map(AutoMyItemActiveState.instance)

  override fun hasAcceptedPolicies(): Flowable<Response<Boolean, Boolean>> =
      preferencesCache.getPreferencesStream().map(AcceptedPoliciesState.instance)

  override fun hasBillingInfo(): Flowable<Result<Throwable, Boolean>> =
      preferencesCache.getPreferencesStream().map(BillingInfoResult.instance).distinctUntilChanged()

  /**
   * The filter must come before the map, because UnreadNotificationsCount unwraps data with !! and
   * a null-data response would throw inside the stream. Equal consecutive counts are dropped.
   */
  override fun unreadNotifications(): Flowable<Int> =
      preferencesCache.getPreferencesStream()
          .filter(HasPreferencesCheck.instance)
          .map(UnreadNotificationsCount.instance)
          .distinctUntilChanged()

  /**
   * This and the refresh methods below all call the same preferencesCache.refresh(). Each one
   * refreshes the whole shared preferences source, not a single field.
   */
  override fun refreshHasUsablePassword() = preferencesCache.refresh()
  override fun refreshUsername() = preferencesCache.refresh()
  override fun refreshFacebookInfo() = preferencesCache.refresh()
  override fun refreshUserInfo() = preferencesCache.refresh()
  fun refreshIsBrand() = preferencesCache.refresh()
  fun refreshEmail() = preferencesCache.refresh()
  fun refreshPhoneNumber() = preferencesCache.refresh()
  fun refreshIsAutoMyItemActive() = preferencesCache.refresh()

  /**
   * The save happens in doOnNext, so it runs once for each emitted successful response with data,
   * and only while subscribed. Subscribers receive just the state, wrapped with Unit.
   */
  override fun updatePreviousUserInfo(): Flowable<Response<Unit, Boolean>> {
    return preferencesCache.getPreferencesStream().doOnNext { response ->
      if (response.state) {
        response.data?.let {
          previousSavedUserPersistanceRepository.saveUserData(it.name, it.username, it.profilePic?.medium)
        }
      }
    }.map(UpdatePreviousUserUnitState.instance)
  }

  /**
   * LATEST keeps only the newest value when the subscriber falls behind, and distinctUntilChanged
   * drops repeats of the same flag.
   */
  override fun getHasSeenNoRewards(): Flowable<Boolean> =
      persistanceRepository.hasSeenNoRewardsPopup.toFlowable(BackpressureStrategy.LATEST)
          .distinctUntilChanged()

  override fun saveHasSeenNoRewards(hasSeen: Boolean) =
      persistanceRepository.saveHasSeenNoRewards(hasSeen)

  override fun saveWishListId(id: String) =
      persistanceRepository.saveWishListId(id)

  override fun getWishListId(): Flowable<String> =
      persistanceRepository.wishListId.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

  override fun getPreviousUserInfo(): Flowable<PreviousUserInfo> {
    // combineLatest emits the newest value of each of the five sources once every source has
    // emitted, and again whenever any of them changes.
    return Observable.combineLatest(
        previousSavedUserPersistanceRepository.getNameObs(),
        previousSavedUserPersistanceRepository.getUsernameObs(),
        previousSavedUserPersistanceRepository.getProfilePicObs(),
        previousSavedUserPersistanceRepository.getUserIdObs(),
        previousSavedUserPersistanceRepository.getLoginMethodObs()
    ) { name, username, profilePic, userId, loginMethod ->
      PreviousUserInfo(
          name,
          username,
          profilePic,
          userId,
          loginMethod)
    }.toFlowable(BackpressureStrategy.LATEST)
  }

  override fun clearPreviousUserInfoCache() = previousSavedUserPersistanceRepository.clearCache()

  override fun savePreviousUserInfoLoginMethod(method: ShareChannel) {
    previousSavedUserPersistanceRepository.saveLoginMethod(method)
  }
}
