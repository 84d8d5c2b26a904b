/*
 * Implements AccountRepository for linking external auth or Facebook, unlinking Facebook and
 * changing the password. Each of these forwards to SelfUserRepository under a slightly different
 * method name. The class holds no state beyond that repository.
 */
package com.zenrizo.clean.data.user

import password.PasswordError
import com.zenrizo.clean.data.user.cache.SelfUserRepository
import api.ApiResult
import io.reactivex.Single
import result.Result
import app.profiles.AccountRepository

/**
 * Each method delegates to SelfUserRepository unchanged, including its Result and ApiResult types.
 */
class OldUserDataRepository(private val selfUserRepository: SelfUserRepository) : AccountRepository {
  /**
   * The interface name linkUserWithExternAuth maps to linkWithAuth; the url is passed on as given.
   */
  override fun linkUserWithExternAuth(url: String): Single<Result<Throwable, kotlin.Unit>> {
    return selfUserRepository.linkWithAuth(url)
  }

  override fun linkUserWithFacebookAccessToken(accessToken: String): Single<ApiResult<String, Void>> {
    return selfUserRepository.linkWithFacebook(accessToken)
  }

  override fun unLinkFacebook(): Single<ApiResult<Void, Void>> {
    return selfUserRepository.unLinkFacebook()
  }

  /**
   * oldPassword may be null and is forwarded as null; the ApiResult's error type is PasswordError.
   */
  override fun changePassword(oldPassword: String?,
                              newPassword: String): Single<ApiResult<Void, PasswordError>> {
    return selfUserRepository.changePassword(oldPassword, newPassword)
  }
}
