package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;
import result.Result;

/**
 * Same cache type as RewardsCacheFactory and RewardsCacheListFactory, so the type alone cannot
 * tell them apart.
 */
public final class RewardsCategoryCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> {
  public static Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> provideCategoryCache(
      ) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideCategoryCache());
  }
}
