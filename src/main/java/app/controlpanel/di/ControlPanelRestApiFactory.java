/*
 * Dagger factory that builds a ControlPanelRestApi: get takes a Retrofit from the provider and
 * passes it to the control panel module, and a null result makes checkNotNullFromProvides throw.
 */
package app.controlpanel.di;

import retrofit2.Retrofit;

import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControlPanelRestApiFactory implements Factory<ControlPanelRestApi> {
  private final Provider<Retrofit> provider;

  public ControlPanelRestApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  @Override
  public ControlPanelRestApi get() {
    return provideControlPanelRestApi(provider.get());
  }

  public static ControlPanelRestApi provideControlPanelRestApi(Retrofit provider) {
    return Preconditions.checkNotNullFromProvides(ControlPanelModule.provider.provideControlPanelRestApi(provider));
  }

  /**
   * Only wraps the provider; Retrofit is not requested until get runs.
   */
  public static ControlPanelRestApiFactory create(Provider<Retrofit> provider) {
    return new ControlPanelRestApiFactory(provider);
  }
}
