package app.controlpanel.di;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ControlPanelModuleFactory implements Factory<ControlPanelNavigator> {
  /**
   * Builds the ControlPanelNavigator from the activity and a navigator factory through the presenter module.
   */
  public static ControlPanelNavigator provide(BaseActivity activity, ControlPanelNavigator.ControlPanelNavigatorFactory factory) {
    return Preconditions.checkNotNullFromProvides(ControlPanelPresenterModule.provider.provideControlPanelNavigator(activity, factory));
  }
}
