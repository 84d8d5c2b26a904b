/*
 * Neither provider is read until get(), so each ApiConfig takes the values the providers give at
 * that call; create() only calls the constructor.
 */
package api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ApiConfig on every get() from the density and the client id.
 */
public final class ApiConfigFactory implements Factory<ApiConfig> {
  private final Provider<Float> densityProvider;

  private final Provider<String> clientIdProvider;

  public ApiConfigFactory(Provider<Float> densityProvider, Provider<String> clientIdProvider) {
    this.densityProvider = densityProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public ApiConfig get() {
    // A null from densityProvider throws here, because ApiConfig's density parameter is a non-null
    // Float.
    return new ApiConfig(densityProvider.get(), clientIdProvider.get());
  }

  public static ApiConfigFactory create(Provider<Float> densityProvider,
      Provider<String> clientIdProvider) {
    return new ApiConfigFactory(densityProvider, clientIdProvider);
  }
}
