/*
 * Supplies an EitherPagesSeed for pages of RewardsPerformance, built by
 * RewardsModule.Companion.provideBreakdownSeed from a RewardsApiRepository and an ExceptionLogger.
 * get() reads both providers on every call and forwards the results to the static
 * provideRewardsPagesSeed, which can also be used directly. Since it holds providers, each create
 * returns a new factory.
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

public final class RewardsPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> {

  private final Provider<RewardsApiRepository> apiProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public RewardsPagesSeedFactory(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiProvider = apiProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> get() {
    // The repository provider runs before the logger provider. A failure in either leaves get()
    // before the seed is made.
    return provideRewardsPagesSeed(apiProvider.get(), exceptionLoggerProvider.get());
  }

  public static RewardsPagesSeedFactory create(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RewardsPagesSeedFactory(apiProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> provideRewardsPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(RewardsModule.Companion.provideBreakdownSeed(api, exceptionLogger));
  }
}
