/*
 * Static setters that copy a lifecycle, a ProfileClosetsPresenter, an ObjectWatcher, a Glide
 * RequestManager and a user id into a ProfileClosetsView's fields. Each is a single assignment
 * with no check, so nulls are stored as given, and the calls may come in any order because no
 * setter reads another's field.
 */
package app.profile.closet;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileClosetsView;
import com.bumptech.glide.RequestManager;

import app.di3.ObjectWatcher;

public final class ClosetsInjector {
  public static void injectLifecycle(ProfileClosetsView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectPresenter(ProfileClosetsView instance,
      ProfileClosetsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ProfileClosetsView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectImageLoader(ProfileClosetsView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectUserId(ProfileClosetsView instance, String userId) {
    instance.userId = userId;
  }
}
