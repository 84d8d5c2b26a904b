package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;
import result.Result;

/**
 * Same cache type as RewardsCategoryCacheFactory and RewardsCacheListFactory, so the type alone
 * cannot tell these three apart.
 */
public final class RewardsCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> {
  public static Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> provideRewardsCache(
      ) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsCache());
  }
}
