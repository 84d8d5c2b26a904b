package app.controlpanel.di;

import bs.b0_2;

import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi;

public final class ActionsPostRestApiFactory implements lm.c_2<ActionsPostRestApi> {
  private final rn.a_2<b0_2> provider;

  public ActionsPostRestApiFactory(rn.a_2<b0_2> provider) {
    this.provider = provider;
  }

  @Override
  public ActionsPostRestApi get() {
    return provideRestApi(provider.get());
  }

  /**
   * Static path so callers holding the argument need no factory instance; get() resolves the
   * provider again on every call.
   */
  public static ActionsPostRestApi provideRestApi(b0_2 provider) {
    return lm.e_2.e(ControlPanelModule.provider.provideActionsPostRestApi(provider));
  }

  public static ActionsPostRestApiFactory create(rn.a_2<b0_2> provider) {
    return new ActionsPostRestApiFactory(provider);
  }
}
