/*
 * Supplies a Cache from String keys to Response<Page<List<Closet>>, Boolean> values, taken from
 * UserDataModule without inputs and checked for null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import userline.data.Closet;
import app.model.Response;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheClosetProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<Closet>>, Boolean>>> {
    /**
     * One stateless instance is enough since there are no dependencies; create hands out this same
     * object.
     */
    private static final UserDataModule_CacheClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheClosetProvider$data_releaseFactory();

    public static Cache<String, Response<Page<List<Closet>>, Boolean>> cacheClosetProvider$data_release() {
        Cache<String, Response<Page<List<Closet>>, Boolean>> cacheClosetProvider$data_release = UserDataModule.cacheClosetProvider$data_release();
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(cacheClosetProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return cacheClosetProvider$data_release;
    }

    public static UserDataModule_CacheClosetProvider$data_releaseFactory create() {
        return INSTANCE;
    }

    @Override
    public Cache<String, Response<Page<List<Closet>>, Boolean>> get() {
        // Reruns the module method on each get; this factory holds no cache of its own.
        return cacheClosetProvider$data_release();
    }
}
