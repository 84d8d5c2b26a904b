package userlist;

import android.app.Activity;
import app.di2.AppComponent;
import app.di3.ObjectWatcher;
import app.people.adapter.UserListToolbarView;

/**
 * Sets UserListToolbarView's injected fields, one method a field, in the order the view declares
 * them (its injector component calls them by these names).
 */
public final class UserListFragmentInjector {
  public static void injectEventBus(UserListToolbarView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectActivity(UserListToolbarView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectActivityComponent(UserListToolbarView instance, AppComponent component) {
    instance.component = component;
  }

  public static void injectType(UserListToolbarView instance, UserListToolbarView.UserListType type) {
    instance.type = type;
  }

  public static void injectUserId(UserListToolbarView instance, String username) {
    instance.username = username;
  }
}
