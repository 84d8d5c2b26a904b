package followingscreen;

import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.user.following.FollowingPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;

/**
 * Sets FollowingScreen's injected fields, one method a field, in the order the screen declares
 * them (the following component calls them by these names).
 */
public final class FollowingScreenInjector {
  public static void injectPresenter(FollowingScreen instance, FollowingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLifecycle(FollowingScreen instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectEventBus(FollowingScreen instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectRequestManager(FollowingScreen instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
