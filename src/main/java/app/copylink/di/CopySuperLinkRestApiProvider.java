/*
 * Dagger factory that turns a Retrofit instance into the copy-link REST API. Each get() pulls
 * Retrofit from the injected provider and passes it to provideRestApi. That method builds the API
 * through CopyLinkDataModule.Companion and throws NullPointerException if the result is null, so
 * nothing here holds an API object between calls.
 */
package app.copylink.di;

import retrofit2.Retrofit;

import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CopySuperLinkRestApiProvider implements Factory<CopySuperLinkRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CopySuperLinkRestApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CopySuperLinkRestApi provideRestApi(Retrofit retrofit) {
    return Preconditions.<CopySuperLinkRestApi>checkNotNullFromProvides(CopyLinkDataModule.Companion.createRestApi(retrofit));
  }

  public static CopySuperLinkRestApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new CopySuperLinkRestApiProvider(retrofitProvider);
  }

  @Override
  public CopySuperLinkRestApi get() {
    return provideRestApi(retrofitProvider.get());
  }
}
