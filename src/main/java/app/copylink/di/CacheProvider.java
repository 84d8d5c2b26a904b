/*
 * Supplies the string-keyed cache of Result values to Dagger. Both get() and the static
 * provideCache() call CopyLinkDataModule.Companion.createCache() and throw if it returns null.
 * create() always hands out the one shared factory instance.
 */
package app.copylink.di;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

public final class CacheProvider implements Factory<Cache<String, Result<Throwable, String>>> {
  public static Cache<String, Result<Throwable, String>> provideCache() {
    return Preconditions.<Cache<String, Result<Throwable, String>>>checkNotNullFromProvides(CopyLinkDataModule.Companion.createCache());
  }

  public static CacheProvider create() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Cache<String, Result<Throwable, String>> get() {
    return provideCache();
  }

  /**
   * The holder class defers building the shared instance until create() first touches it, and JVM
   * class initialization runs that only once.
   */
  private static final class SingletonHolder {
    private static final CacheProvider INSTANCE = new CacheProvider();
  }
}
