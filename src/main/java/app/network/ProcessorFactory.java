/*
 * Turns a Retrofit into an AuthRestApi via NetworkModule.Companion.provideAuthRestApi. It is
 * unscoped, so each get() builds a new API object from whatever Retrofit the provider returns.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import signin.AuthRestApi;

public final class ProcessorFactory implements Factory<AuthRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProcessorFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRestApi get() {
    return createAuthRestApi(retrofitProvider.get());
  }

  public static ProcessorFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProcessorFactory(retrofitProvider);
  }

  /**
   * Static so that DaggerComponent can also call it directly with an already resolved Retrofit; a
   * null result throws NullPointerException.
   */
  public static AuthRestApi createAuthRestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthRestApi(retrofit));
  }
}
