package userlist;

import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import app.people.adapter.UserListScreen;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.user.UserListPresenter;

/**
 * Sets UserListScreen's injected fields, one method a field, in the order the screen declares them
 * (the user list components call them by these names).
 */
public final class UserListScreenInjector {
  public static void injectPresenter(UserListScreen instance, UserListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRequestManager(UserListScreen instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectEventBus(UserListScreen instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectLifecycle(UserListScreen instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }
}
