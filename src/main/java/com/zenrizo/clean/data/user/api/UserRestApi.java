package com.zenrizo.clean.data.user.api;

import com.b21.http.data.user.api.parser.LoginFacebookBody;
import com.google.gson.JsonElement;

import i.a.v;

import java.util.Map;

import kotlin.t;

import retrofit2.q_2;
import retrofit2.x.a;
import retrofit2.x.c_2;
import retrofit2.x.e_2;
import retrofit2.x.f_2;
import retrofit2.x.m_2;
import retrofit2.x.n_2;
import retrofit2.x.o_2;
import retrofit2.x.r_2;
import retrofit2.x.w;

/**
 * Paths without a leading slash resolve against the base URL's path, while those with one replace
 * it. Keep each path's form as it is.
 */
public interface UserRestApi {

  /**
   * The action to perform is passed in the query string of the path.
   */
  @n_2("/auth/password/?action=recover")
  v<q_2<t>> recoverPassword();

  @e_2
  @o_2("/auth/password/")
  v<q_2<t>> changePassword(@c_2("old_password") String oldPassword,
                           @c_2("new_password") String newPassword);
    @n_2("auth/facebook/?action=link")
    v<q_2<JsonElement>> linkUserWithFacebook(@a LoginFacebookBody facebookFacebookBody);

    /**
     * No path is fixed here; the url argument decides where the request goes.
     */
    @f_2
    v<q_2<JsonElement>> linkUserWithExternAuth(@w String url);

    @n_2("auth/facebook/?action=unlink")
    v<q_2<t>> unLinkFacebook();

    @f_2("/auth/unlink/instagram/")
    v<q_2<t>> unLinkInstagram();

    @m_2("settings/")
    v<q_2<t>> setEmailSubscription(@a Map<String, Object> emailSubscription);

    @f_2("settings/")
    v<q_2<JsonElement>> isEmailSubscribed();

    /**
     * The username argument fills the {username} segment.
     */
    @n_2("/u/{username}/reports/")
    v<q_2<t>> reportUser(@r_2("username") String username);
}
