/*
 * Supplies an EitherPagesSeed for pages of RewardsPerformance, built by
 * RewardsModule.Companion.provideRecentActivitySeed from a RewardsApiRepository and an
 * ExceptionLogger. Each get() pulls fresh values from both providers and passes them to the static
 * provideListPagesSeed, which is also usable without the factory. Because the factory holds
 * providers, create makes a new one per call.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.rewards.data.RewardsApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payout.RewardsPerformance;
import app.model.Page;

public final class RewardsListPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> {

  private final Provider<RewardsApiRepository> apiProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public RewardsListPagesSeedFactory(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiProvider = apiProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> get() {
    // The repository is obtained first, then the logger. A provider that throws ends get() before
    // the module runs.
    return provideListPagesSeed(apiProvider.get(), exceptionLoggerProvider.get());
  }

  public static RewardsListPagesSeedFactory create(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RewardsListPagesSeedFactory(apiProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> provideListPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    // checkNotNull makes a null seed fail here instead of reaching a consumer.
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRecentActivitySeed(api, exceptionLogger));
  }
}
