/*
 * Supplies the cache from RewardsModule.Companion.provideBrandsCache, keyed by String. Its values
 * are a Throwable or a plain, unpaged list of RewardsSummary. get() asks the module each call and
 * null-checks the cache. create returns one shared factory.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.RewardsSummary;
import result.Result;

public final class RewardsListCacheFactory implements Factory<Cache<String, Result<Throwable, List<RewardsSummary>>>> {

  @Override
  public Cache<String, Result<Throwable, List<RewardsSummary>>> get() {
    return provideListCache();
  }

  public static RewardsListCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsListCacheFactory INSTANCE = new RewardsListCacheFactory();
  }

  public static Cache<String, Result<Throwable, List<RewardsSummary>>> provideListCache() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideBrandsCache());
  }
}
