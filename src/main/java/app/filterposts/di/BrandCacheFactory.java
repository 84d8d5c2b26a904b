/*
 * Supplies the string-keyed cache of brand lists, where each value is a Result holding a Throwable
 * or a list of Brands. It asks FilterPostsDataModule's companion for the cache and throws if that
 * returns null.
 */
package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import brand.Brand;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;

import java.util.List;

import result.Result;

public final class BrandCacheFactory implements Factory<Cache<String, Result<Throwable, List<Brand>>>> {
    /**
     * Each call asks the module again. The component passes this factory only to the brand data
     * repository, and DoubleCheck builds that repository once, so one cache is requested per
     * component.
     */
    public static Cache<String, Result<Throwable, List<Brand>>> provideBrandCache() {
        return checkNotNullFromProvides(FilterPostsDataModule.Companion.createBrandCache());
    }

    public static BrandCacheFactory create() {
        return BrandCacheFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public Cache<String, Result<Throwable, List<Brand>>> get() {
        return provideBrandCache();
    }

    /**
     * The holder defers building the single factory until create() first runs, and class
     * initialization runs only once.
     */
    private static final class InstanceHolder {
        private static final BrandCacheFactory INSTANCE = new BrandCacheFactory();
    }
}
