/*
 * Builds EditorialApiRepository objects for Dagger from an EditorialRestApi provider. get() asks
 * that provider for a rest API on every call, so each call constructs a new repository.
 */
package com.zenrizo.clean.data.editorial;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorialApiRepository_Factory
    implements Factory<EditorialApiRepository> {
  private final Provider<EditorialRestApi> restApiProvider;

  public EditorialApiRepository_Factory(Provider<EditorialRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public EditorialApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  /**
   * create only wraps the provider. Nothing is resolved until get() runs.
   */
  public static EditorialApiRepository_Factory create(Provider<EditorialRestApi> restApiProvider) {
    return new EditorialApiRepository_Factory(restApiProvider);
  }

  public static EditorialApiRepository newInstance(EditorialRestApi restApi) {
    return new EditorialApiRepository(restApi);
  }
}
