/*
 * Supplies a Cache from SearchProduct keys to Result<Throwable, Page<ProductSearchResult>> values
 * by calling UserDataModule with no arguments and rejecting a null return; since it needs no
 * dependencies, one shared instance is used.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Page;
import app.product.search.ProductSearchResult;
import app.product.search.SearchProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_CacheCatalogProductsProvider$data_releaseFactory implements Factory<Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>> {
    /**
     * Built once when the class is initialized; create always returns it.
     */
    private static final UserDataModule_CacheCatalogProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheCatalogProductsProvider$data_releaseFactory();

    public static Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> cacheCatalogProductsProvider$data_release() {
        Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> cacheCatalogProductsProvider$data_release = UserDataModule.cacheCatalogProductsProvider$data_release();
        // A null cache from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(cacheCatalogProductsProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return cacheCatalogProductsProvider$data_release;
    }

    public static UserDataModule_CacheCatalogProductsProvider$data_releaseFactory create() {
        return INSTANCE;
    }

    @Override
    public Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> get() {
        // Nothing is stored between calls, so each get asks the module again.
        return cacheCatalogProductsProvider$data_release();
    }
}
