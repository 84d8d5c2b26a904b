/*
 * Supplies an EitherPagesSeed for pages of Withdrawal, made by
 * RewardsModule.Companion.provideLastWithdrawalsSeed from a RewardsApiRepository and an
 * ExceptionLogger. get() fetches both from their providers every time and forwards them to the
 * static provideGroupPagesSeed, which others can call with their own instances. A new factory is
 * built on each create.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.rewards.data.RewardsApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payout.Withdrawal;
import app.model.Page;

public final class RewardsGroupPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<Withdrawal>>>> {

  private final Provider<RewardsApiRepository> apiProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public RewardsGroupPagesSeedFactory(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiProvider = apiProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Withdrawal>>> get() {
    // The API provider is called before the logger provider. An exception from either stops get()
    // before any seed is built.
    return provideGroupPagesSeed(apiProvider.get(), exceptionLoggerProvider.get());
  }

  public static RewardsGroupPagesSeedFactory create(Provider<RewardsApiRepository> apiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RewardsGroupPagesSeedFactory(apiProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<List<Withdrawal>>> provideGroupPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(RewardsModule.Companion.provideLastWithdrawalsSeed(api, exceptionLogger));
  }
}
