/*
 * Provides a cache from String keys to Result<ClosetException, Closet> values. Because the factory
 * depends on nothing, create() returns one instance from ClosetSingleCacheHolder, initialized
 * lazily by the JVM on first access. get() and the static method call UserDataModule.Companion
 * whenever invoked, so any reuse of a single cache depends on that module.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.domain.post.ClosetException;

import userline.data.Closet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

public final class UserDataModule_Companion_CacheClosetSingleProvider$data_releaseFactory implements Factory<Cache<String, Result<ClosetException, Closet>>> {

    // Holds the single shared instance of this factory.
    private static final class ClosetSingleCacheHolder {
        private static final UserDataModule_Companion_CacheClosetSingleProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheClosetSingleProvider$data_releaseFactory();
    }

    /**
     * A null cache from the module ends in NullPointerException rather than a null return.
     */
    public static Cache<String, Result<ClosetException, Closet>> cacheClosetSingleProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheClosetSingleProvider$data_release());
    }

    public static UserDataModule_Companion_CacheClosetSingleProvider$data_releaseFactory create() {
        // Returns the shared factory; no new object is made here.
        return ClosetSingleCacheHolder.INSTANCE;
    }

    @Override
    public Cache<String, Result<ClosetException, Closet>> get() {
        // Fetches from the module each time instead of keeping the cache.
        return cacheClosetSingleProvider$data_release();
    }
}
