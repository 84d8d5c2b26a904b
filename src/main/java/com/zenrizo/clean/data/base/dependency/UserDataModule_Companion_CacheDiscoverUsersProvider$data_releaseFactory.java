/*
 * Supplies a cache keyed by kotlin Unit and holding Response<Page<List<UserAndPosts>>, Boolean>
 * values; a Unit key means the cache can hold at most one entry under distinct keys. create()
 * returns the single factory held in DiscoverUsersCacheHolder, created on first access, and each
 * get() delegates to UserDataModule.Companion.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import app.profiles.UserAndPosts;

import kotlin.Unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheDiscoverUsersProvider$data_releaseFactory implements Factory<Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>> {

    // Holds the single shared instance of this factory.
    private static final class DiscoverUsersCacheHolder {
        private static final UserDataModule_Companion_CacheDiscoverUsersProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheDiscoverUsersProvider$data_releaseFactory();
    }

    /**
     * Turns a null cache from the module into NullPointerException, so callers never see null.
     */
    public static Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> cacheDiscoverUsersProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheDiscoverUsersProvider$data_release());
    }

    public static UserDataModule_Companion_CacheDiscoverUsersProvider$data_releaseFactory create() {
        // Always the same instance, since the factory carries no state or inputs.
        return DiscoverUsersCacheHolder.INSTANCE;
    }

    @Override
    public Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> get() {
        // Asks the module on every call; nothing is held between calls.
        return cacheDiscoverUsersProvider$data_release();
    }
}
