package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.b21.feature.filterpostsections.data.FilterCategoryRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes the category REST API from the Retrofit its provider gives on each get(); nothing is
 * cached here.
 */
public final class CategoryRestApiFactory implements Factory<FilterCategoryRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  private CategoryRestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryRestApiFactory provideCategoryRestApi(Provider<Retrofit> retrofitProvider) {
    return new CategoryRestApiFactory(retrofitProvider);
  }

  @Override
  public FilterCategoryRestApi get() {
    return checkNotNullFromProvides(FilterPostsDataModule.Companion.createCategoryRestApi(retrofitProvider.get()));
  }
}
