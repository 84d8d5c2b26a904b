/*
 * Turns a Retrofit into PostsRetrofitService and UserRetrofitService implementations through
 * Retrofit.create; the methods are package-private, so the factories in this package call them.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.net.posts.PostsRetrofitService;
import com.zenrizo.net.users.UserRetrofitService;

public abstract class OldDataModule {
    static PostsRetrofitService postsRetrofitServiceProvider(Retrofit retrofit) {
        return retrofit.create(PostsRetrofitService.class);
    }

    static UserRetrofitService userRetrofitServiceProvider(Retrofit retrofit) {
        return retrofit.create(UserRetrofitService.class);
    }
}
