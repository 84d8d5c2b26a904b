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
 * Same type as the plain and list seed factories, so the type alone cannot tell them apart. A null
 * result fails in checkNotNull.
 */
public final class RewardsCategoryPagesSeedFactory implements Factory<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> {
  public static EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> provideCategoryPagesSeed(
      RewardsApiRepository api, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideCategoryPagesSeed(api, exceptionLogger));
  }
}
