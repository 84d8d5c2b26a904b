package closet;

import androidx.lifecycle.Lifecycle;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import app.navigation.Navigator;
import app.profile.closet.ClosetScreen;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.profile.user.profile.ClosetPresenter;

/**
 * Sets ClosetScreen's injected fields, one method a field (the closet screen component calls them
 * by these names).
 */
public final class ClosetFragmentInjector {
  public static void injectPresenter(ClosetScreen instance, ClosetPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarController(ClosetScreen instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectMainScheduler(ClosetScreen instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectKeyboardController(ClosetScreen instance,
      KeyboardController keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  public static void injectNavigator(ClosetScreen instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDisplayMetrics(ClosetScreen instance, int columnCount) {
    instance.setColumnCount(columnCount);
  }

  public static void injectImageLoader(ClosetScreen instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
