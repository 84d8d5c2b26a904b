/*
 * Builds a Retrofit instance through RewardsModule.Companion.provideRetrofit from a base URL
 * string, a Moshi instance and an OkHttpClient. The module's result is null-checked before it is
 * returned. Each create makes a new factory that holds the three providers, and nothing is
 * resolved before get().
 */
package app.rewards.component;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.Lazy;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RewardsRepositoryFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrl;

  private final Provider<Moshi> moshi;

  /**
   * Provider of the OkHttpClient. It reaches the module only through the Lazy made in get().
   */
  private final Provider<OkHttpClient> retrofit;

  public RewardsRepositoryFactory(Provider<String> baseUrl, Provider<Moshi> moshi,
      Provider<OkHttpClient> retrofit) {
    this.baseUrl = baseUrl;
    this.moshi = moshi;
    this.retrofit = retrofit;
  }

  /**
   * baseUrl and moshi are read now, while retrofit is handed on as a Lazy through DoubleCheck.lazy
   * instead of as an OkHttpClient.
   */
  @Override
  public Retrofit get() {
    return provideRewardsRepository(baseUrl.get(), moshi.get(), DoubleCheck.lazy(retrofit));
  }

  /**
   * The Lazy made by DoubleCheck.lazy calls the client provider at most once and then keeps
   * returning that client. The module therefore sees one client however many times it reads the
   * Lazy.
   */
  public static Retrofit provideRewardsRepository(String baseUrl, Moshi moshi,
      Lazy<OkHttpClient> retrofit) {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRetrofit(baseUrl, moshi, retrofit));
  }

  public static RewardsRepositoryFactory create(Provider<String> baseUrl, Provider<Moshi> moshi,
      Provider<OkHttpClient> retrofit) {
    return new RewardsRepositoryFactory(baseUrl, moshi, retrofit);
  }
}
