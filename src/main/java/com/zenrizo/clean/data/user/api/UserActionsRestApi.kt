/*
 * Declares the Retrofit endpoints for linking and unlinking social accounts, reading and patching
 * email settings, and changing the password. Each call emits a Response rather than a bare body,
 * so non-2xx statuses arrive as values whose code and error body callers can inspect.
 */
package com.zenrizo.clean.data.user.api

import com.b21.http.data.user.api.parser.LoginFacebookBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface UserActionsRestApi{
    @POST("auth/facebook/?action=link")
    fun linkUserWithFacebook(@Body body: LoginFacebookBody) : Single<Response<LinkApi>>

    @POST("auth/facebook/?action=unlink")
    fun unLinkFacebook() : Single<Response<Unit>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root and not the base
     * URL's path.
     */
    @GET("/auth/unlink/instagram/")
    fun unLinkInstagram() : Single<Response<Unit>>

    /**
     * The whole target URL is supplied by the caller at runtime.
     */
    @GET
    fun linkUserWithExternAuth(@Url url: String ): Single<Response<LinkApi>>

    @PATCH("settings/")
    fun setEmailSubscription(@Body attrs: Map<String, Boolean>) : Single<Response<Unit>>

    @GET("settings/")
    fun isEmailSubscribed() : Single<Response<SettingsApi>>

    @FormUrlEncoded
    @PUT("/auth/password/")
    fun changePassword(@Field("old_password") oldPassword: String?, @Field("new_password") newPassword: String) : Single<Response<Unit>>

}
