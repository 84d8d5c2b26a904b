/*
 * Supplies the cache returned by RewardsModule.Companion.provideRecentActivityCache, keyed by
 * String, whose values are a Throwable or a page of RewardsPerformance. get() asks the module anew
 * each time and rejects null with checkNotNull. create always returns the same stateless factory
 * instance.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsPerformance;
import app.model.Page;
import result.Result;

public final class RewardsCacheListFactory implements Factory<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> get() {
    return provideCacheList();
  }

  public static RewardsCacheListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsCacheListFactory INSTANCE = new RewardsCacheListFactory();
  }

  public static Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> provideCacheList() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRecentActivityCache());
  }
}
