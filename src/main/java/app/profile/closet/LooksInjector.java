/*
 * Static setters that write display size, lifecycle, presenter, ObjectWatcher, RequestManager and
 * user id into a ProfileLooksView. Each is one unchecked assignment, so nulls are kept as given.
 */
package app.profile.closet;

import android.graphics.Point;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileLooksView;
import com.bumptech.glide.RequestManager;

import app.di3.ObjectWatcher;

public final class LooksInjector {
  /**
   * The Point is stored by reference, so later changes to that same Point object show through
   * displaySize.
   */
  public static void injectPoint(ProfileLooksView instance, Point displaySize) {
    instance.displaySize = displaySize;
  }

  public static void injectLifecycle(ProfileLooksView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectPresenter(ProfileLooksView instance, ProfileLooksPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ProfileLooksView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectImageLoader(ProfileLooksView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectUserId(ProfileLooksView instance, String userId) {
    instance.userId = userId;
  }
}
