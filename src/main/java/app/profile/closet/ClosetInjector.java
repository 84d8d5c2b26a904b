/*
 * Static setters that each copy one dependency, from the column count to the presenter and image
 * loader, into the matching field of a ClosetScreen. Each only assigns and checks nothing, so a
 * null argument is stored as null, and until its setter runs a field keeps whatever it held
 * before.
 */
package app.profile.closet;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.profile.user.profile.ClosetPresenter;
import com.bumptech.glide.RequestManager;

import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;

public final class ClosetInjector {
  /**
   * columnCount is a plain int, so this setter has no null case.
   */
  public static void injectPosition(ClosetScreen instance, int columnCount) {
    instance.columnCount = columnCount;
  }

  public static void injectPresenterDependency(ClosetScreen instance,
      KeyboardController keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  public static void injectLifecycle(ClosetScreen instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectTracker(ClosetScreen instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ClosetScreen instance, ClosetPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ClosetScreen instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectImageLoader(ClosetScreen instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
