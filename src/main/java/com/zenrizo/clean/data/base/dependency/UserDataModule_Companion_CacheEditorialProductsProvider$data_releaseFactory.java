/*
 * Provides a cache from String keys to Result<Throwable, Page<List<Product>>> values. The factory
 * needs no inputs, so create() always returns the one instance in EditorialProductsCacheHolder,
 * which the JVM builds on the holder's first use. Each get() and static call goes straight to
 * UserDataModule.Companion, which decides whether callers share one cache.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

public final class UserDataModule_Companion_CacheEditorialProductsProvider$data_releaseFactory implements Factory<Cache<String, Result<Throwable, Page<List<Product>>>>> {

    // Holds the single shared instance of this factory.
    private static final class EditorialProductsCacheHolder {
        private static final UserDataModule_Companion_CacheEditorialProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheEditorialProductsProvider$data_releaseFactory();
    }

    /**
     * NullPointerException is thrown if the module hands back null instead of a cache.
     */
    public static Cache<String, Result<Throwable, Page<List<Product>>>> cacheEditorialProductsProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheEditorialProductsProvider$data_release());
    }

    public static UserDataModule_Companion_CacheEditorialProductsProvider$data_releaseFactory create() {
        // Repeated calls return the identical factory object.
        return EditorialProductsCacheHolder.INSTANCE;
    }

    @Override
    public Cache<String, Result<Throwable, Page<List<Product>>>> get() {
        // Delegates every time; the factory keeps no cache of its own.
        return cacheEditorialProductsProvider$data_release();
    }
}
