/*
 * Creates ControlPanelApiRepository objects for Dagger from a provider of ControlPanelRestApi,
 * which is resolved again on each get.
 */
package com.b21.feature.controlpanel.data.repository;

import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlPanelApiRepository_Factory implements Factory<ControlPanelApiRepository> {
  /**
   * Yields the ControlPanelRestApi that becomes the repository's only constructor argument.
   */
  private final Provider<ControlPanelRestApi> productRestApiProvider;

  public ControlPanelApiRepository_Factory(Provider<ControlPanelRestApi> productRestApiProvider) {
    this.productRestApiProvider = productRestApiProvider;
  }

  @Override
  public ControlPanelApiRepository get() {
    // Every call builds a new repository; the factory keeps no instance between calls.
    return newInstance(productRestApiProvider.get());
  }

  public static ControlPanelApiRepository_Factory create(
      Provider<ControlPanelRestApi> productRestApiProvider) {
    return new ControlPanelApiRepository_Factory(productRestApiProvider);
  }

  public static ControlPanelApiRepository newInstance(
      ControlPanelRestApi productRestApi) {
    return new ControlPanelApiRepository(productRestApi);
  }
}
