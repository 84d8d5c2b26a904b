package app.di3;

import app.model.Page;
import app.notification2.Notification2;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.inappnotification.InAppNotificationApiRepository;
import java.util.List;

/**
 * Builds the notification page seed from the API repository and an exception logger. Neither
 * provider is resolved at construction.
 */
public final class PagesSeedFactory implements
    lm.c_2<PagesSeed<Page<List<Notification2>>, Boolean>> {

  private final rn.a_2<InAppNotificationApiRepository> apiRepositoryProvider;

  private final rn.a_2<ExceptionLogger> exceptionLoggerProvider;

  public PagesSeedFactory(rn.a_2<InAppNotificationApiRepository> apiRepositoryProvider,
      rn.a_2<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static PagesSeedFactory create(
      rn.a_2<InAppNotificationApiRepository> apiRepositoryProvider,
      rn.a_2<ExceptionLogger> exceptionLoggerProvider) {
    return new PagesSeedFactory(apiRepositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<Notification2>>, Boolean> provideSeed(
      InAppNotificationApiRepository apiRepository, ExceptionLogger logger) {
    return lm.e_2.e(InAppNotificationModule.providers.providePagesSeed(apiRepository, logger));
  }

  /**
   * Resolves both providers on every call, then builds a new seed.
   * DaggerInAppNotificationComponent passes ExceptionLogger_Factory.create() as the logger
   * provider.
   */
  @Override
  public PagesSeed<Page<List<Notification2>>, Boolean> get() {
    return provideSeed(apiRepositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
