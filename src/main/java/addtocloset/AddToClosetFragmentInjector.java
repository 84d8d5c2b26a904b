package addtocloset;

import androidx.lifecycle.Lifecycle;
import app.analytics2.ProductEventLogger;
import app.navigation.Navigator;
import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.AddToClosetPresenter;
import ui.SnackbarHelper;

/**
 * Sets AddToClosetFragment's injected fields, one method a field, in the order the fragment
 * declares them (the add-to-closet component calls them by these names).
 */
public final class AddToClosetFragmentInjector {
  public static void injectPresenter(AddToClosetFragment instance, AddToClosetPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(AddToClosetFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectIntentLauncher(AddToClosetFragment instance,
      SnackbarHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  public static void injectRouter(AddToClosetFragment instance, Lifecycle lifeCycle) {
    instance.lifeCycle = lifeCycle;
  }

  public static void injectTagTracker(AddToClosetFragment instance,
      ProductEventLogger tagEventManager) {
    instance.tagEventManager = tagEventManager;
  }
}
