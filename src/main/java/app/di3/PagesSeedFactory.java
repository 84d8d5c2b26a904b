/*
 * Builds a PagesSeed over pages of InAppNotification lists from an API repository and an
 * ExceptionLogger, delegating to InAppNotificationModule. DaggerInAppNotificationComponent gives
 * it the API repository provider and an ExceptionLogger factory, and its output feeds the data
 * repository.
 */
package app.di3;

import app.model.Page;
import app.notification2.InAppNotification;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.inappnotification.InAppNotificationApiRepository;
import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PagesSeedFactory implements
    Factory<PagesSeed<Page<List<InAppNotification>>, Boolean>> {

  private final Provider<InAppNotificationApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public PagesSeedFactory(Provider<InAppNotificationApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static PagesSeedFactory create(
      Provider<InAppNotificationApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new PagesSeedFactory(apiRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Static path for callers that already hold both instances; a null from the module throws
   * NullPointerException.
   */
  public static PagesSeed<Page<List<InAppNotification>>, Boolean> provideSeed(
      InAppNotificationApiRepository apiRepository, ExceptionLogger logger) {
    return Preconditions.checkNotNullFromProvides(InAppNotificationModule.Companion.notificationsPagesSeed(apiRepository, logger));
  }

  @Override
  public PagesSeed<Page<List<InAppNotification>>, Boolean> get() {
    // Both providers are queried on every call, repository first, and no seed is kept between
    // calls.
    return provideSeed(apiRepositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
