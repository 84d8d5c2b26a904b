/*
 * Produces MyItemApiRepository instances from a MyItemRestApi provider, resolving the rest API on
 * each get(). newInstance() builds one directly from a given rest API.
 */
package com.zenrizo.clean.data.myitem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyItemApiRepository_Factory implements Factory<MyItemApiRepository> {
  private final Provider<MyItemRestApi> apiProvider;

  public MyItemApiRepository_Factory(Provider<MyItemRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MyItemApiRepository_Factory create(Provider<MyItemRestApi> apiProvider) {
    return new MyItemApiRepository_Factory(apiProvider);
  }

  public static MyItemApiRepository newInstance(MyItemRestApi api) {
    return new MyItemApiRepository(api);
  }

  @Override
  public MyItemApiRepository get() {
    // A new repository is returned on each call.
    return newInstance(apiProvider.get());
  }
}
