/*
 * Dagger factory with no inputs that supplies the control panel page cache, keyed by String with
 * Result values, by delegating to the module and rejecting a null result.
 */
package app.controlpanel.di;

import app.controlpanel.model.PostControlPanel;
import result.Result;
import app.model.Page;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<PostControlPanel>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<PostControlPanel>>>> get() {
    return provideCache();
  }

  public static Cache<String, Result<Throwable, Page<List<PostControlPanel>>>> provideCache() {
    return Preconditions.checkNotNullFromProvides(ControlPanelModule.provider.provideCache());
  }

  /**
   * Returns one shared factory held in a holder class that the JVM initialises on first access,
   * not a new factory per call.
   */
  public static CacheFactory create() {
    return InstanceHolder.instance;
  }

  private static final class InstanceHolder {

    private static final CacheFactory instance = new CacheFactory();
  }
}
