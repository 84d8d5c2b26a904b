/*
 * Builds a UserApi for Dagger: get() pulls a DiscoverApiRepository from its provider and hands it
 * to the UserDataModule.Companion provide method, which decides the returned instance.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.discover.DiscoverApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.search.UserApi;

import javax.inject.Provider;

public final class UserDataModule_Companion_ProvideDiscoverRepository$data_releaseFactory implements Factory<UserApi> {
  private final Provider<DiscoverApiRepository> apiRepositoryProvider;

  public UserDataModule_Companion_ProvideDiscoverRepository$data_releaseFactory(
      Provider<DiscoverApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  /**
   * Nothing is cached here: each call asks the provider again and reruns the module method.
   */
  @Override
  public UserApi get() {
    return provideDiscoverRepository$data_release(apiRepositoryProvider.get());
  }

  public static UserDataModule_Companion_ProvideDiscoverRepository$data_releaseFactory create(
      Provider<DiscoverApiRepository> apiRepositoryProvider) {
    return new UserDataModule_Companion_ProvideDiscoverRepository$data_releaseFactory(apiRepositoryProvider);
  }

  /**
   * Shared by get() and by direct callers; checkNotNullFromProvides throws a NullPointerException
   * if the module method returns null, so consumers never receive a null UserApi.
   */
  public static UserApi provideDiscoverRepository$data_release(
      DiscoverApiRepository apiRepository) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.provideDiscoverRepository$data_release(apiRepository));
  }
}
