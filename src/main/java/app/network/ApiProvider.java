/*
 * Builds an OkHttpClient by passing a base client and an ApiConfig, both fetched from their
 * providers on each get(), to NetworkModule.Companion.provideOkHttpClient. DaggerComponent wraps
 * this factory in DoubleCheck, so the client is built once per component.
 */
package app.network;

import api.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiProvider implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public ApiProvider(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried on every call; any caching comes from whatever wraps this
    // factory.
    return provideOkHttpClient(okHttpClientProvider.get(), apiConfigProvider.get());
  }

  public static ApiProvider create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new ApiProvider(okHttpClientProvider, apiConfigProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClient okHttpClient, ApiConfig apiConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOkHttpClient(okHttpClient, apiConfig));
  }
}
