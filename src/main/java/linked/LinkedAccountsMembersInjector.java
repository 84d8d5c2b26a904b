package linked;

import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import app.linkedaccounts.LinkedAccountsLayout;
import app.navigation.Navigator;
import com.zenrizo.clean.presentation.settings.linked.LinkedAccountsPresenter;
import facebooklogin.FacebookLoginHelper;

/**
 * Sets LinkedAccountsLayout's injected fields, one method a field, in the order the layout
 * declares them (the linked accounts component calls them by these names).
 */
public final class LinkedAccountsMembersInjector {
  public static void injectPresenter(LinkedAccountsLayout instance,
      LinkedAccountsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(LinkedAccountsLayout instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(LinkedAccountsLayout instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectNavigator(LinkedAccountsLayout instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectTracker(LinkedAccountsLayout instance,
      FacebookLoginHelper facebookHelper) {
    instance.facebookHelper = facebookHelper;
  }
}
