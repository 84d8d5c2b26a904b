/*
 * Supplies the cache from RewardsModule.Companion.provideBreakdownCache. It maps String keys to a
 * Result holding either a Throwable or a page of RewardsPerformance. Each get() calls the module
 * again, so whether callers share one cache depends on the module. The stateless factory is a
 * single instance held by InstanceHolder.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;
import result.Result;

public final class RewardsCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> get() {
    return provideRewardsCache();
  }

  public static RewardsCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsCacheFactory INSTANCE = new RewardsCacheFactory();
  }

  public static Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> provideRewardsCache(
      ) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideBreakdownCache());
  }
}
