/*
 * Supplies the cache from RewardsModule.Companion.provideRewardsPerformanceCache, mapping String
 * keys to either a Throwable or a RewardsPerformance page. Every get() goes back to the module;
 * sharing of the cache, if any, is decided there. A null result becomes a NullPointerException,
 * and create hands out one shared factory.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;
import result.Result;

public final class RewardsCategoryCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> get() {
    return provideCategoryCache();
  }

  public static RewardsCategoryCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsCategoryCacheFactory INSTANCE = new RewardsCategoryCacheFactory();
  }

  public static Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> provideCategoryCache(
      ) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsPerformanceCache());
  }
}
