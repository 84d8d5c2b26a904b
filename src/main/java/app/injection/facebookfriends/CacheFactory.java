package app.injection.facebookfriends;

import com.zenrizo.clean.data.base.cache.Cache;

import app.facebook.FacebookFriend;
import app.model.Page;

import lm.Factory;
import lm.Preconditions;

import result.Result;

import java.util.List;

/**
 * Cache values are Either, so a failure can be stored as a value alongside successful pages.
 */
public final class CacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<FacebookFriend>>>>> {
    public static Cache<String, Result<Throwable, Page<List<FacebookFriend>>>> provide() {
        // Each call returns whatever SocialModule.provideCache gives. No instance is kept here.
        return Preconditions.e(SocialModule.provideCache());
    }
}
