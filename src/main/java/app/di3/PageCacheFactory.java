package app.di3;

import app.model.Page;
import app.model.Response;
import app.notification2.Notification2;
import com.zenrizo.clean.data.base.cache.Cache;
import java.util.List;

/**
 * One shared factory instance. Each get() still asks InAppNotificationModule for the cache again
 * rather than holding a result.
 */
public final class PageCacheFactory implements
    lm.c_2<Cache<String, Response<Page<List<Notification2>>, Boolean>>> {

  public static PageCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<Notification2>>, Boolean>> provideCache() {
    return lm.e_2.e(InAppNotificationModule.providers.provideCache());
  }

  @Override
  public Cache<String, Response<Page<List<Notification2>>, Boolean>> get() {
    return provideCache();
  }

  /**
   * Holder class: INSTANCE is created on first create(), and JVM class initialisation makes that
   * happen once.
   */
  private static final class InstanceHolder {

    private static final PageCacheFactory INSTANCE = new PageCacheFactory();
  }
}
