/*
 * Builds the second Retrofit via NetworkModule.Companion.provideAuthRetrofit from a
 * Retrofit.Builder and a Lazy OkHttpClient. It mirrors ConverterFactory except for the module
 * method it calls, and DaggerComponent feeds it the client from ClientFactory.
 */
package app.network;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RepositoryFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.builderProvider = builderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy resolves the client only when the module first calls get() on it, then
    // reuses that client.
    return provideAuthRetrofit(builderProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static RepositoryFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryFactory(builderProvider, okHttpClientProvider);
  }

  public static Retrofit provideAuthRetrofit(Retrofit.Builder builder,
      Lazy<OkHttpClient> provider) {
    // A null Retrofit from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthRetrofit(builder, provider));
  }
}
