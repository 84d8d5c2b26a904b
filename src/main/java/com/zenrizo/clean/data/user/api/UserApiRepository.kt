/*
 * Each method calls one REST endpoint and composes the raw Retrofit response with a NetTransformer
 * helper and a mapper object from this package. Callers get ApiResult or Result values, never HTTP
 * responses. The moshi instance is used only to decode the error body of a failed password change.
 */
package com.zenrizo.clean.data.user.api

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.user.PasswordErrorApi
import com.b21.http.data.user.api.parser.LoginFacebookBody
import com.squareup.moshi.Moshi
import result.Result
import io.reactivex.Single
import password.PasswordError
import api.ApiResult

/**
 * Adapts the REST calls into ApiResult or Result values through NetTransformer.
 */
open class UserApiRepository(private val restApi : UserActionsRestApi, private val moshi: Moshi) {

    open fun linkUserWithFacebook(accessToken: String): Single<ApiResult<String, Void>> {
        return restApi.linkUserWithFacebook(LoginFacebookBody(accessToken))
            .compose(NetTransformer.netResult(LinkPreferenceNameMapper))
    }

    open fun unLinkFacebook(): Single<ApiResult<Void, Void>> {
        return restApi.unLinkFacebook()
            .compose(NetTransformer.netResult(UnLinkFacebookNullMapper))
    }

    open fun unLinkInstagram(): Single<ApiResult<Void, Void>> {
        return restApi.unLinkInstagram()
            .compose(NetTransformer.netResult(UnLinkInstagramNullMapper))
    }

    open fun isEmailSubscribed(): Single<Result<Throwable, Boolean>> {
        return restApi.isEmailSubscribed()
            .compose(NetTransformer.netEither(null, SettingsSubscribedMapper))
    }

    open fun setEmailSubscription(isSubscribed: Boolean): Single<Result<Throwable, Unit>> {
        // The PATCH body is a one-entry map keyed is_subscribed_to_newsletter, for example
        // is_subscribed_to_newsletter to true.
        return restApi.setEmailSubscription(mapOf(Pair("is_subscribed_to_newsletter", isSubscribed)))
            .compose(NetTransformer.netEitherUnit())
    }

    open fun changePassword(oldPassword: String?, newPassword: String): Single<ApiResult<Void, PasswordError>> {
        return restApi.changePassword(oldPassword, newPassword)
            .compose(NetTransformer.netResult(NullResultMapper, null) { errorBody ->
                try {
                    // The error body is read as a string, parsed into PasswordErrorApi and
                    // converted to a domain PasswordError, and a null parse gives null.
                    val passwordError = moshi.adapter(PasswordErrorApi::class.java).fromJson(errorBody.string())
                    passwordError?.toDomain()
                } catch (e: Exception) {
                    // Any read or parse failure becomes null, so the exception never escapes this
                    // error-body lambda.
                    null
                }
            })
    }

    open fun linkUserWithExternAuth(url: String): Single<Result<Throwable, Unit>> {
        return restApi.linkUserWithExternAuth(url)
            .compose(NetTransformer.netEitherUnit())
    }

}
