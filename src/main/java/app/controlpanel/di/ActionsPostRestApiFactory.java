/*
 * Dagger factory that supplies an ActionsPostRestApi by taking a Retrofit from its provider and
 * passing it to the control panel module; a null result throws in checkNotNullFromProvides.
 */
package app.controlpanel.di;

import retrofit2.Retrofit;

import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActionsPostRestApiFactory implements Factory<ActionsPostRestApi> {
  private final Provider<Retrofit> provider;

  public ActionsPostRestApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  @Override
  public ActionsPostRestApi get() {
    // Each call asks the provider again, so whether Retrofit is shared depends on that provider's
    // scope.
    return provideRestApi(provider.get());
  }

  public static ActionsPostRestApi provideRestApi(Retrofit provider) {
    return Preconditions.checkNotNullFromProvides(ControlPanelModule.provider.provideActionsPostRestApi(provider));
  }

  public static ActionsPostRestApiFactory create(Provider<Retrofit> provider) {
    return new ActionsPostRestApiFactory(provider);
  }
}
