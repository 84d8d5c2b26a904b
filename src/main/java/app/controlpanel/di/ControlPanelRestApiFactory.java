package app.controlpanel.di;

import bs.b0_2;

import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi;

public final class ControlPanelRestApiFactory implements lm.c_2<ControlPanelRestApi> {
  private final rn.a_2<b0_2> provider;

  public ControlPanelRestApiFactory(rn.a_2<b0_2> provider) {
    this.provider = provider;
  }

  @Override
  public ControlPanelRestApi get() {
    return provideControlPanelRestApi(provider.get());
  }

  /**
   * Called from get() with a newly resolved argument each time; this factory keeps no rest api
   * instance of its own.
   */
  public static ControlPanelRestApi provideControlPanelRestApi(b0_2 provider) {
    return lm.e_2.e(ControlPanelModule.provider.provideControlPanelRestApi(provider));
  }

  public static ControlPanelRestApiFactory create(rn.a_2<b0_2> provider) {
    return new ControlPanelRestApiFactory(provider);
  }
}
