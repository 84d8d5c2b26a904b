/*
 * Supplies the cache from RewardsModule.Companion.provideLastWithdrawalsCache, keyed by String and
 * holding either a Throwable or a page of Withdrawal. Each get() calls the module again and
 * null-checks the result. create returns one shared, stateless factory.
 */
package app.rewards.component;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payout.Withdrawal;
import app.model.Page;
import result.Result;

public final class RewardsGroupCacheFactory implements Factory<Cache<String, Result<Throwable, Page<List<Withdrawal>>>>> {

  @Override
  public Cache<String, Result<Throwable, Page<List<Withdrawal>>>> get() {
    return provideGroupCache();
  }

  public static RewardsGroupCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsGroupCacheFactory INSTANCE = new RewardsGroupCacheFactory();
  }

  public static Cache<String, Result<Throwable, Page<List<Withdrawal>>>> provideGroupCache() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideLastWithdrawalsCache());
  }
}
