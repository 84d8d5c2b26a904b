package app.rewards.component;

import com.squareup.moshi.Moshi;

import factory.Factory;
import factory.Lazies;
import factory.Preconditions;
import http.HttpClient;
import lazy.Lazy;
import network.RewardsRepository;
import provider.Provider;

public final class RewardsRepositoryFactory implements Factory<RewardsRepository> {
  private final Provider<String> baseUrl;

  private final Provider<Moshi> moshi;

  private final Provider<HttpClient> retrofit;

  public RewardsRepositoryFactory(Provider<String> baseUrl, Provider<Moshi> moshi,
      Provider<HttpClient> retrofit) {
    this.baseUrl = baseUrl;
    this.moshi = moshi;
    this.retrofit = retrofit;
  }

  /**
   * baseUrl and moshi are read now, while retrofit is handed on as a Lazy through Lazies.of
   * instead of as an HttpClient.
   */
  @Override
  public RewardsRepository get() {
    return provideRewardsRepository(baseUrl.get(), moshi.get(), Lazies.of(retrofit));
  }

  /**
   * checkNotNull turns a null from the module into an immediate failure.
   */
  public static RewardsRepository provideRewardsRepository(String baseUrl, Moshi moshi,
      Lazy<HttpClient> retrofit) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsRepository(baseUrl, moshi, retrofit));
  }

  public static RewardsRepositoryFactory create(Provider<String> baseUrl, Provider<Moshi> moshi,
      Provider<HttpClient> retrofit) {
    return new RewardsRepositoryFactory(baseUrl, moshi, retrofit);
  }
}
