/*
 * Supplies the cache keyed by String and holding Result<Throwable, Page<List<FacebookFriend>>>
 * values, taken from SocialModule.eitherSocialCache; a null return throws.
 */
package app.injection.facebookfriends;

import com.zenrizo.clean.data.base.cache.Cache;

import app.facebook.FacebookFriend;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

import java.util.List;

public final class CacheFactory {
    public static Cache<String, Result<Throwable, Page<List<FacebookFriend>>>> provide() {
        return Preconditions.checkNotNullFromProvides(SocialModule.eitherSocialCache());
    }
}
