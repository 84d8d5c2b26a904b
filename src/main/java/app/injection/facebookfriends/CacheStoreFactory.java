package app.injection.facebookfriends;

import bs.Retrofit;

import facebookfriends.FacebookFriendsRestApi;

import lm.Factory;
import lm.Preconditions;

public final class CacheStoreFactory implements Factory<FacebookFriendsRestApi> {
    public static FacebookFriendsRestApi provide(Retrofit retrofit) {
        // Each call asks SocialModule for an API object built from the given Retrofit.
        return Preconditions.e(SocialModule.provideSocialRestApi(retrofit));
    }
}
