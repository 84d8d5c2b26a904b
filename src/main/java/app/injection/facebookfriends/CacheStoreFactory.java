/*
 * Turns a Retrofit instance into a FacebookFriendsRestApi via SocialModule.socialRestApi; a null
 * return throws, so callers never receive a null API.
 */
package app.injection.facebookfriends;

import retrofit2.Retrofit;

import facebookfriends.FacebookFriendsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheStoreFactory {
    public static FacebookFriendsRestApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(SocialModule.socialRestApi(retrofit));
    }
}
