package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.NewRewardsPerformance;
import app.model.Page;
import result.Result;

/**
 * The only cache here over NewRewardsPerformance pages. A null from the module fails in
 * checkNotNull.
 */
public final class RewardsTagCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>> get() {
    return provideTagCache();
  }

  public static RewardsTagCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsTagCacheFactory INSTANCE = new RewardsTagCacheFactory();
  }

  public static Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>> provideTagCache(
      ) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideNewRewardsCache());
  }
}
