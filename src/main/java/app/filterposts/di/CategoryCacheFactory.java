/*
 * Supplies the string-keyed cache of category responses, each a Response of a Category list and a
 * Boolean. It asks FilterPostsDataModule's companion for createFilterCache and throws if that
 * returns null.
 */
package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import category.Category;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;

import java.util.List;

import app.model.Response;

public final class CategoryCacheFactory implements Factory<Cache<String, Response<List<Category>, Boolean>>> {
  public static Cache<String, Response<List<Category>, Boolean>> provideCategoryCache() {
    return checkNotNullFromProvides(FilterPostsDataModule.Companion.createFilterCache());
  }

  public static CategoryCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Cache<String, Response<List<Category>, Boolean>> get() {
    // Delegates on every call. The memoized category data repository is the only consumer, so each
    // component reads the cache once.
    return provideCategoryCache();
  }

  /**
   * The JVM initializes this class on the first create() call and only once, so every caller gets
   * the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final CategoryCacheFactory INSTANCE = new CategoryCacheFactory();
  }
}
