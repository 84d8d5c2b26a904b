/*
 * Answers the email-subscription read and write by passing each call straight to
 * SelfUserRepository. The Single it returns comes back unchanged, with no caching or mapping here.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.user.cache.SelfUserRepository
import io.reactivex.Single
import result.Result
import app.profiles.EmailSubscriptionRepository

open class NotificationSettingsDataRepository constructor(
    private val selfRepository: SelfUserRepository
) : EmailSubscriptionRepository {

  override fun isEmailSubscribed(): Single<Result<Throwable, Boolean>> {
    return selfRepository.isEmailSubscribed()
  }

  override fun setEmailSubscription(isSubscribed: Boolean): Single<Result<Throwable, kotlin.Unit>> {
    return selfRepository.setEmailSubscription(isSubscribed)
  }
}
