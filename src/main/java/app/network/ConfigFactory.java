/*
 * Produces a Retrofit.Builder from a String and a Moshi instance via
 * NetworkModule.Companion.provideRetrofitBuilder. In DaggerComponent the String comes from
 * StringProvider (the API endpoint). The factory is left unscoped there, so every get() asks the
 * module for a builder again.
 */
package app.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigFactory implements Factory<Retrofit.Builder> {
  private final Provider<String> stringProvider;

  private final Provider<Moshi> moshiProvider;

  public ConfigFactory(Provider<String> stringProvider, Provider<Moshi> moshiProvider) {
    this.stringProvider = stringProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Both inputs are fetched on each call; the component caches Moshi but not the endpoint
    // string.
    return provideConfig(stringProvider.get(), moshiProvider.get());
  }

  public static ConfigFactory create(Provider<String> stringProvider, Provider<Moshi> moshiProvider) {
    return new ConfigFactory(stringProvider, moshiProvider);
  }

  public static Retrofit.Builder provideConfig(String string, Moshi moshi) {
    // Throws NullPointerException if the module returns a null builder.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRetrofitBuilder(string, moshi));
  }
}
