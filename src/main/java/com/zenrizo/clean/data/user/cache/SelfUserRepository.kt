/*
 * Passes account actions through to UserApiRepository and, after a successful change, asks the
 * self UserRepository to refresh. A password change triggers a usable-password refresh. Facebook
 * link and unlink, and external links whose URL mentions facebook, also wait on the Facebook info
 * stream before succeeding. Failed results pass through unchanged.
 */
package com.zenrizo.clean.data.user.cache

import app.user.settings.UserRepository
import com.zenrizo.clean.data.user.api.UserApiRepository
import result.Result
import io.reactivex.Single
import password.PasswordError
import api.ApiResult

open class SelfUserRepository(private val userApiRepository: UserApiRepository, internal val selfRepository: UserRepository) {

    open fun setEmailSubscription(isSubscribed: Boolean): Single<Result<Throwable, Unit>> {
        return userApiRepository.setEmailSubscription(isSubscribed)
    }

    open fun changePassword(oldPassword: String?, newPassword: String): Single<ApiResult<Void, PasswordError>> {
        return userApiRepository.changePassword(oldPassword, newPassword).doOnSuccess {
            // The refresh runs only for a successful result, which is still emitted as is.
            if (it.isSuccess()) {
                selfRepository.refreshHasUsablePassword()
            }
        }
    }

    open fun isEmailSubscribed() = userApiRepository.isEmailSubscribed()

    open fun unLinkFacebook(): Single<ApiResult<Void, Void>> {
        return userApiRepository.unLinkFacebook()
            .flatMap {
                when {
                    // publish shares one facebookInfo subscription: FacebookInfoPublishMapper
                    // takes the current value, fires a refresh, then continues with later values.
                    // take(2) therefore waits for the current value plus one later emission before
                    // the original result is re-emitted.
                    it.wasSuccessful() -> selfRepository.facebookInfo()
                        .publish(FacebookInfoPublishMapper(this)).take(2).ignoreElements().toSingleDefault(it)
                    else -> Single.just(it)
                }
            }
    }

    open fun linkWithFacebook(accessToken: String): Single<ApiResult<String, Void>> {
        return userApiRepository.linkUserWithFacebook(accessToken)
            .flatMap {
                when {
                    it.wasSuccessful() -> selfRepository.facebookInfo()
                        .publish(FacebookInfoPublishMapper(this)).take(2).ignoreElements().toSingleDefault(it)
                    else -> Single.just(it)
                }
            }
    }

    open fun linkWithAuth(url: String): Single<Result<Throwable, Unit>> {
        return when {
            // Only URLs containing facebook wait on the Facebook info stream, while other URLs
            // return the link result directly.
            url.contains("facebook") -> userApiRepository.linkUserWithExternAuth(url)
                .flatMap {
                    when {
                        it.isRight() -> selfRepository.facebookInfo()
                            .publish(FacebookInfoPublishMapper(this)).take(2).ignoreElements().toSingleDefault(it)
                        else -> Single.just(it)
                    }
                }

            else -> userApiRepository.linkUserWithExternAuth(url)
        }
    }

}
