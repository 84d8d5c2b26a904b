/*
 * Builds a Retrofit from a Retrofit.Builder and an OkHttpClient through
 * NetworkModule.Companion.provideRetrofit. The builder is resolved eagerly, but the client is
 * passed as a Lazy, so the module method decides when the client is created.
 */
package app.network;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ConverterFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ConverterFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.builderProvider = builderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy creates the client at most once per Lazy, and only if the module calls
    // get() on it.
    return provideRetrofit(builderProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ConverterFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ConverterFactory(builderProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Retrofit.Builder builder,
      Lazy<OkHttpClient> provider) {
    // A null Retrofit from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRetrofit(builder, provider));
  }
}
