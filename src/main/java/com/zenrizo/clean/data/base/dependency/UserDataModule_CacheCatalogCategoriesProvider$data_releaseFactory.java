/*
 * Supplies a Cache from String keys to Response<List<Category>, Boolean> values, taken straight
 * from UserDataModule with no inputs, so a single stateless factory instance serves all callers.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import category.Category;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheCatalogCategoriesProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Category>, Boolean>>> {
    /**
     * Shared because the factory has no fields; create returns this object rather than allocating.
     */
    private static final UserDataModule_CacheCatalogCategoriesProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheCatalogCategoriesProvider$data_releaseFactory();

    public static Cache<String, Response<List<Category>, Boolean>> cacheCatalogCategoriesProvider$data_release() {
        Cache<String, Response<List<Category>, Boolean>> cacheCatalogCategoriesProvider$data_release = UserDataModule.cacheCatalogCategoriesProvider$data_release();
        // A null cache from the module raises NullPointerException with this message.
        Preconditions.checkNotNull(cacheCatalogCategoriesProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return cacheCatalogCategoriesProvider$data_release;
    }

    public static UserDataModule_CacheCatalogCategoriesProvider$data_releaseFactory create() {
        return INSTANCE;
    }

    @Override
    public Cache<String, Response<List<Category>, Boolean>> get() {
        // Calls the module method on every get; whether callers share one cache depends on that
        // method or on how the graph wraps this factory.
        return cacheCatalogCategoriesProvider$data_release();
    }
}
