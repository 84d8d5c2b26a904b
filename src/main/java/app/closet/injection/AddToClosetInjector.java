/*
 * Static setters that write each dependency straight into a field of an AddToClosetFragment:
 * lifecycle, navigator, presenter, SnackbarHelper and ProductEventLogger. They keep no state and
 * check nothing, so a null argument is stored as is. Because the fragment lives in another
 * package, the fields they assign must be public.
 */
package app.closet.injection;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.closet.AddToClosetFragment;
import com.zenrizo.clean.presentation.closet.AddToClosetPresenter;

import app.analytics2.ProductEventLogger;

import ui.SnackbarHelper;

import app.navigation.Navigator;

public final class AddToClosetInjector {
  public static void injectLifecycleOwner(AddToClosetFragment target, Lifecycle lifeCycle) {
    target.lifeCycle = lifeCycle;
  }

  public static void injectNavigator(AddToClosetFragment target, Navigator navigator) {
    target.navigator = navigator;
  }

  public static void injectPresenter(AddToClosetFragment target, AddToClosetPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectTracker(AddToClosetFragment target, SnackbarHelper snackbarHelper) {
    target.snackbarHelper = snackbarHelper;
  }

  public static void injectImageLoader(AddToClosetFragment target, ProductEventLogger tagEventManager) {
    target.tagEventManager = tagEventManager;
  }
}
