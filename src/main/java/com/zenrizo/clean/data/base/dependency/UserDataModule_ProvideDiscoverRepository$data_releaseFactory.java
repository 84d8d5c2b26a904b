/*
 * Binds UserApi in the Dagger graph to whatever
 * UserDataModule.provideDiscoverRepository$data_release builds from a DiscoverApiRepository. get()
 * resolves the repository provider, delegates, and null-checks the result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.discover.DiscoverApiRepository;
import user.search.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_ProvideDiscoverRepository$data_releaseFactory
    implements Factory<UserApi> {
  private final Provider<DiscoverApiRepository> apiRepositoryProvider;

  public UserDataModule_ProvideDiscoverRepository$data_releaseFactory(
      Provider<DiscoverApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static UserDataModule_ProvideDiscoverRepository$data_releaseFactory create(
      Provider<DiscoverApiRepository> apiRepositoryProvider) {
    return new UserDataModule_ProvideDiscoverRepository$data_releaseFactory(apiRepositoryProvider);
  }

  /**
   * Usable without providers. A null from the module becomes a NullPointerException with the
   * message below instead of a null UserApi.
   */
  public static UserApi provideDiscoverRepository$data_release(
      DiscoverApiRepository apiRepository) {
    return Preconditions.checkNotNull(
        UserDataModule.provideDiscoverRepository$data_release(apiRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserApi get() {
    return provideDiscoverRepository$data_release(apiRepositoryProvider.get());
  }
}
