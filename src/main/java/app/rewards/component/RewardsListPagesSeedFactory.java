package app.rewards.component;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.b21.feature.rewards.data.RewardsApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;

/**
 * Same type as the plain and category seed factories, so the type alone cannot tell them apart. A
 * null result fails in checkNotNull.
 */
public final class RewardsListPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> {
  public static EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> provideListPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideListPagesSeed(api, exceptionLogger));
  }
}
