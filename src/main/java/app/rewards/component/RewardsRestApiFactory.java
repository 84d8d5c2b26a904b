/*
 * Turns the Retrofit instance from its provider into a RewardsRestApi through
 * RewardsModule.Companion.provideRewardsApi. get() fetches the Retrofit anew on every call, and
 * checkNotNull rejects a null API.
 */
package app.rewards.component;

import com.b21.feature.rewards.data.RewardsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RewardsRestApiFactory implements Factory<RewardsRestApi> {

  private final Provider<Retrofit> retrofitProvider;

  public RewardsRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardsRestApi get() {
    return provideRewardsRestApi(retrofitProvider.get());
  }

  public static RewardsRestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RewardsRestApiFactory(retrofitProvider);
  }

  /**
   * The rewardsRepository parameter is the Retrofit instance that the module uses to build the
   * API.
   */
  public static RewardsRestApi provideRewardsRestApi(Retrofit rewardsRepository) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsApi(rewardsRepository));
  }
}
