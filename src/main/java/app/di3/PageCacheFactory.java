/*
 * Supplies the String-keyed cache of notification page responses, taken from
 * InAppNotificationModule with no inputs.
 */
package app.di3;

import app.model.Page;
import app.model.Response;
import app.notification2.InAppNotification;
import com.zenrizo.clean.data.base.cache.Cache;
import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageCacheFactory implements
    Factory<Cache<String, Response<Page<List<InAppNotification>>, Boolean>>> {

  /**
   * Always returns the one factory held in InstanceHolder, created the first time the holder class
   * is used.
   */
  public static PageCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<InAppNotification>>, Boolean>> provideCache() {
    return Preconditions.checkNotNullFromProvides(InAppNotificationModule.Companion.notificationsCache());
  }

  @Override
  public Cache<String, Response<Page<List<InAppNotification>>, Boolean>> get() {
    // Keeps no cache of its own; each call returns whatever the module returns.
    return provideCache();
  }

  private static final class InstanceHolder {

    private static final PageCacheFactory INSTANCE = new PageCacheFactory();
  }
}
