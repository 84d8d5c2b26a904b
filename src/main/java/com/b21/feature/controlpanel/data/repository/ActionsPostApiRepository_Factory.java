/*
 * Supplies ActionsPostApiRepository instances to Dagger, each wrapping an ActionsPostRestApi taken
 * from the stored provider.
 */
package com.b21.feature.controlpanel.data.repository;

import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsPostApiRepository_Factory implements Factory<ActionsPostApiRepository> {
  private final Provider<ActionsPostRestApi> actionsPostRestApiProvider;

  public ActionsPostApiRepository_Factory(
      Provider<ActionsPostRestApi> actionsPostRestApiProvider) {
    this.actionsPostRestApiProvider = actionsPostRestApiProvider;
  }

  @Override
  public ActionsPostApiRepository get() {
    // Resolves the provider on every call, so each get returns a separate repository built through
    // newInstance.
    return newInstance(actionsPostRestApiProvider.get());
  }

  public static ActionsPostApiRepository_Factory create(
      Provider<ActionsPostRestApi> actionsPostRestApiProvider) {
    return new ActionsPostApiRepository_Factory(actionsPostRestApiProvider);
  }

  /**
   * Builds the repository directly for callers that already hold the REST API, without a provider.
   */
  public static ActionsPostApiRepository newInstance(ActionsPostRestApi actionsPostRestApi) {
    return new ActionsPostApiRepository(actionsPostRestApi);
  }
}
