/*
 * Supplies a cache keyed by String that holds Response<List<Category>, Boolean> values. The
 * factory takes no inputs, so create() hands out one instance kept in
 * CatalogCategoriesCacheHolder, which the JVM initializes once, on first use, even under
 * concurrent calls. get() and the static method both ask UserDataModule.Companion on every call.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import category.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheCatalogCategoriesProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Category>, Boolean>>> {

    // Holds the single shared instance of this factory.
    private static final class CatalogCategoriesCacheHolder {
        private static final UserDataModule_Companion_CacheCatalogCategoriesProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheCatalogCategoriesProvider$data_releaseFactory();
    }

    /**
     * A null from the module raises NullPointerException, so a cache returned here is never null.
     */
    public static Cache<String, Response<List<Category>, Boolean>> cacheCatalogCategoriesProvider$data_release() {
        return Preconditions.checkNotNull(UserDataModule.Companion.cacheCatalogCategoriesProvider$data_release());
    }

    /**
     * With no constructor arguments, one factory can serve every caller.
     */
    public static UserDataModule_Companion_CacheCatalogCategoriesProvider$data_releaseFactory create() {
        return CatalogCategoriesCacheHolder.INSTANCE;
    }

    @Override
    public Cache<String, Response<List<Category>, Boolean>> get() {
        // Returns whatever the module gives on this call; this class keeps no reference to the
        // cache.
        return cacheCatalogCategoriesProvider$data_release();
    }
}
