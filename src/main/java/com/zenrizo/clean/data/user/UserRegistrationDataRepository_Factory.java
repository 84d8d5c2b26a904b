/*
 * Builds UserRegistrationDataRepository for Dagger from a RegisterRepository in the registration2
 * package. get resolves that provider and newInstance calls the constructor with the result.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import registration2.RegisterRepository;

import javax.inject.Provider;

public final class UserRegistrationDataRepository_Factory implements Factory<UserRegistrationDataRepository> {
  /**
   * Despite its name, this provider supplies a RegisterRepository, not a UserApiRepository.
   */
  private final Provider<RegisterRepository> apiRepositoryProvider;

  public UserRegistrationDataRepository_Factory(Provider<RegisterRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public UserRegistrationDataRepository get() {
    // Resolves the RegisterRepository each call and returns a new registration repository.
    return newInstance(apiRepositoryProvider.get());
  }

  public static UserRegistrationDataRepository_Factory create(
      Provider<RegisterRepository> apiRepositoryProvider) {
    return new UserRegistrationDataRepository_Factory(apiRepositoryProvider);
  }

  /**
   * Proxies {@link UserRegistrationDataRepository#UserRegistrationDataRepository(RegisterRepository)}.
   */
  public static UserRegistrationDataRepository newInstance(RegisterRepository apiRepository) {
    return new UserRegistrationDataRepository(apiRepository);
  }
}
