package app.changepassword;

import app.navigation.AppNavigator;

/**
 * Sets ChangePasswordFragment's injected fields, one method a field, in the order the fragment
 * declares them (the change-password component calls them by these names).
 */
public final class ChangePasswordInjector {
  public static void injectPresenter(ChangePasswordFragment instance,
      ChangePasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ChangePasswordFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }
}
