/*
 * Declares Retrofit endpoints for account actions: password recovery and change, external login
 * linking and unlinking, email settings and user reports. Each returns an RxJava Single of a
 * Retrofit Response, so both status and body are available. Unit bodies mean only the status
 * matters; JsonElement bodies are left unparsed.
 */
package com.zenrizo.clean.data.user.api;

import com.b21.http.data.user.api.parser.LoginFacebookBody;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.Map;

import kotlin.Unit;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UserRestApi {

  @POST("/auth/password/?action=recover")
  Single<Response<Unit>> recoverPassword();

  /**
   * Retrofit requires FormUrlEncoded for Field parameters; the two passwords travel as form fields
   * in the PUT body.
   */
  @FormUrlEncoded
  @PUT("/auth/password/")
  Single<Response<Unit>> changePassword(@Field("old_password") String oldPassword,
                           @Field("new_password") String newPassword);
    /**
     * Paths without a leading slash, like this one, resolve relative to the base URL's path, while
     * those starting with a slash resolve from the host root.
     */
    @POST("auth/facebook/?action=link")
    Single<Response<JsonElement>> linkUserWithFacebook(@Body LoginFacebookBody facebookFacebookBody);

    /**
     * The annotation carries no path, so the target URL is supplied whole at call time.
     */
    @GET
    Single<Response<JsonElement>> linkUserWithExternAuth(@Url String url);

    @POST("auth/facebook/?action=unlink")
    Single<Response<Unit>> unLinkFacebook();

    @GET("/auth/unlink/instagram/")
    Single<Response<Unit>> unLinkInstagram();

    @PATCH("settings/")
    Single<Response<Unit>> setEmailSubscription(@Body Map<String, Object> emailSubscription);

    @GET("settings/")
    Single<Response<JsonElement>> isEmailSubscribed();

    @POST("/u/{username}/reports/")
    Single<Response<Unit>> reportUser(@Path("username") String username);
}
