/*
 * Static setters that fill a ProfileButtonersView with a FragmentManager, a lifecycle, a
 * ProfileBrandButtonersPresenter, an ObjectWatcher, a RequestManager and a user id. Every setter
 * assigns one field and checks nothing, so nulls are kept as given, and none reads another field,
 * so the order of calls does not matter here.
 */
package app.profile.closet;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.profile.user.profile.ProfileBrandButtonersPresenter;
import com.zenrizo.clean.presentation.profile.user.profile.ProfileButtonersView;
import com.bumptech.glide.RequestManager;

import app.di3.ObjectWatcher;

public final class ProfileBrandInjector {
  public static void injectFragmentManager(ProfileButtonersView instance,
      FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectLifecycle(ProfileButtonersView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  /**
   * The view's presenter field must be able to hold a ProfileBrandButtonersPresenter for this
   * assignment to compile.
   */
  public static void injectPresenter(ProfileButtonersView instance,
      ProfileBrandButtonersPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ProfileButtonersView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void injectImageLoader(ProfileButtonersView instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectUserId(ProfileButtonersView instance, String userId) {
    instance.userId = userId;
  }
}
