/*
 * Declares a Retrofit multipart POST that uploads one part named profile_pic and ignores any
 * response body.
 */
package com.zenrizo.net.users;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserRetrofitService {

    @Multipart
    @POST("users/self/profile_pic/")
    Call<Void> postProfilePic(@Part("profile_pic") RequestBody profilePicBase64);

}
