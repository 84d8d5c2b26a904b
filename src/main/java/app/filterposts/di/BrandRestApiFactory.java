package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.b21.feature.filterpostsections.data.FilterBrandRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes the brand REST API from the Retrofit its provider gives on each get(); nothing is
 * cached here.
 */
public final class BrandRestApiFactory implements Factory<FilterBrandRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  private BrandRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static BrandRestApiFactory provideBrandRestApi(Provider<Retrofit> retrofitProvider) {
    return new BrandRestApiFactory(retrofitProvider);
  }

  @Override
  public FilterBrandRestApi get() {
    return checkNotNullFromProvides(FilterPostsDataModule.Companion.createBrandRestApi(retrofitProvider.get()));
  }
}
