package app.controlpanel.di;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ControlPanelModuleFactory implements Factory<Poster> {
  /**
   * Builds the Poster from the activity and a poster factory through the presenter module.
   */
  public static Poster provide(BaseActivity activity, Poster.PosterFactory factory) {
    return Preconditions.checkNotNullFromProvides(ControlPanelPresenterModule.provider.providePoster(activity, factory));
  }
}
