package app.rewards.component;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.rewards.data.RewardsApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payout.NewRewardsPerformance;
import app.model.Page;

public final class RewardsTagPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>>> {

  private final Provider<RewardsApiRepository> apiProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public RewardsTagPagesSeedFactory(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiProvider = apiProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>> get() {
    return provideTagPagesSeed(apiProvider.get(), exceptionLoggerProvider.get());
  }

  public static RewardsTagPagesSeedFactory create(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RewardsTagPagesSeedFactory(apiProvider, exceptionLoggerProvider);
  }

  /**
   * Arguments go straight to the module. This is the only seed here over NewRewardsPerformance
   * pages, and a null result fails in checkNotNull.
   */
  public static EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>> provideTagPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideNewRewardsSeed(api, exceptionLogger));
  }
}
