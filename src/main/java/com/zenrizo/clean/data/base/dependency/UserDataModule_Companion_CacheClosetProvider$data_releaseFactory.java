/*
 * Supplies a cache from String keys to Response<Page<List<Closet>>, Boolean> values. create()
 * returns the single factory held in ClosetCacheHolder, built on the holder's first use, since the
 * factory needs no inputs. Both get() and the static method delegate to UserDataModule.Companion
 * each time they run.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import userline.data.Closet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheClosetProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<Closet>>, Boolean>>> {

    // Holds the single shared instance of this factory.
    private static final class ClosetCacheHolder {
        private static final UserDataModule_Companion_CacheClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheClosetProvider$data_releaseFactory();
    }

    /**
     * NullPointerException if the module returns null; otherwise the module's cache is passed
     * through unchanged.
     */
    public static Cache<String, Response<Page<List<Closet>>, Boolean>> cacheClosetProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheClosetProvider$data_release());
    }

    public static UserDataModule_Companion_CacheClosetProvider$data_releaseFactory create() {
        // Every caller receives this same instance.
        return ClosetCacheHolder.INSTANCE;
    }

    @Override
    public Cache<String, Response<Page<List<Closet>>, Boolean>> get() {
        // Delegates on each call without holding the result.
        return cacheClosetProvider$data_release();
    }
}
