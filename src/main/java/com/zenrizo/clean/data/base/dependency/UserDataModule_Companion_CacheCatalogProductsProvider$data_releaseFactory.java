/*
 * Provides a cache that maps SearchProduct keys to Result<Throwable, Page<ProductSearchResult>>
 * values. Having no dependencies, the factory exists once, inside CatalogProductsCacheHolder, and
 * is created lazily when create() first touches that holder. Every get() goes to
 * UserDataModule.Companion, so any sharing of one cache across callers is decided there.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.cache.Cache;

import app.product.search.ProductSearchResult;
import app.product.search.SearchProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

public final class UserDataModule_Companion_CacheCatalogProductsProvider$data_releaseFactory implements Factory<Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>> {

    // Holds the single shared instance of this factory.
    private static final class CatalogProductsCacheHolder {
        private static final UserDataModule_Companion_CacheCatalogProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheCatalogProductsProvider$data_releaseFactory();
    }

    /**
     * Rejects a null cache from the module with NullPointerException.
     */
    public static Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> cacheCatalogProductsProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheCatalogProductsProvider$data_release());
    }

    public static UserDataModule_Companion_CacheCatalogProductsProvider$data_releaseFactory create() {
        // The holder's class initialization runs once, so repeated calls return the same factory.
        return CatalogProductsCacheHolder.INSTANCE;
    }

    @Override
    public Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> get() {
        // No cache is stored in the factory; each call delegates afresh.
        return cacheCatalogProductsProvider$data_release();
    }
}
