package com.zenrizo.clean.data.user

import password.PasswordError
import com.zenrizo.clean.data.user.cache.SelfUserRepository
import api.ApiResult as Outcome
import io.reactivex.Single as Single2
import result.Result
import app.profiles.AccountRepository

/**
 * Each method delegates to SelfUserRepository unchanged, including its Outcome and Result types.
 */
class OldUserDataRepository(private val selfUserRepository: SelfUserRepository) : AccountRepository {
  override fun linkUserWithExternAuth(url: String): Single2<Result<Throwable, kotlin.Unit>> {
    return selfUserRepository.linkWithAuth(url)
  }

  override fun linkUserWithFacebookAccessToken(accessToken: String): Single2<Outcome<String, Void>> {
    return selfUserRepository.linkWithFacebook(accessToken)
  }

  override fun unLinkFacebook(): Single2<Outcome<Void, Void>> {
    return selfUserRepository.unLinkFacebook()
  }

  /**
   * oldPassword may be null and is passed on as is.
   */
  override fun changePassword(oldPassword: String?,
                              newPassword: String): Single2<Outcome<Void, PasswordError>> {
    return selfUserRepository.changePassword(oldPassword, newPassword)
  }
}
