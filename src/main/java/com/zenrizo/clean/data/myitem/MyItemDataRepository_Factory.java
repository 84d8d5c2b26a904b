/*
 * Builds MyItemDataRepository on top of MyItemApiRepository, pulling the API repository from its
 * provider only inside get(). newInstance() lets callers supply an existing API repository
 * instead.
 */
package com.zenrizo.clean.data.myitem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyItemDataRepository_Factory implements Factory<MyItemDataRepository> {
  private final Provider<MyItemApiRepository> apiRepositoryProvider;

  public MyItemDataRepository_Factory(Provider<MyItemApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static MyItemDataRepository_Factory create(
      Provider<MyItemApiRepository> apiRepositoryProvider) {
    return new MyItemDataRepository_Factory(apiRepositoryProvider);
  }

  public static MyItemDataRepository newInstance(MyItemApiRepository apiRepository) {
    return new MyItemDataRepository(apiRepository);
  }

  @Override
  public MyItemDataRepository get() {
    // Each call yields a new data repository, and whether the API repository is shared depends on
    // its provider's scope.
    return newInstance(apiRepositoryProvider.get());
  }
}
