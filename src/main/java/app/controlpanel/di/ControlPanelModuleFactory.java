package app.controlpanel.di;

import base.BaseActivity;

public final class ControlPanelModuleFactory implements lm.c_2<Poster> {
  /**
   * Builds the Poster from the activity and a poster factory through the presenter module.
   */
  public static Poster provide(BaseActivity activity, Poster.PosterFactory factory) {
    return lm.e_2.e(ControlPanelPresenterModule.provider.providePoster(activity, factory));
  }
}
