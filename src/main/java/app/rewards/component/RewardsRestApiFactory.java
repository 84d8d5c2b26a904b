package app.rewards.component;

import com.b21.feature.rewards.data.RewardsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.RewardsRepository;

public final class RewardsRestApiFactory implements Factory<RewardsRestApi> {
  /**
   * The repository passes straight to the module, and a null result fails in checkNotNull.
   */
  public static RewardsRestApi provideRewardsRestApi(RewardsRepository rewardsRepository) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsRestApi(rewardsRepository));
  }
}
