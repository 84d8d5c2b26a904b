/*
 * Static helpers that write injected dependencies straight into a FollowingScreen's fields, each
 * overwriting its field with no null check, so they can be called in any order.
 */
package app.following.ui;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.user.following.FollowingPresenter;
import com.zenrizo.clean.presentation.user.following.FollowingScreen;
import com.bumptech.glide.RequestManager;

import app.di3.ObjectWatcher;

public final class FollowingPresenterInjector {

  public static void injectLifecycle(FollowingScreen target, Lifecycle value) {
    target.lifecycle = value;
  }

  public static void injectPresenter(FollowingScreen target, FollowingPresenter value) {
    target.presenter = value;
  }

  /**
   * Despite its name, this writes the ObjectWatcher into the refWatcher field.
   */
  public static void injectSession(FollowingScreen target, ObjectWatcher value) {
    target.refWatcher = value;
  }

  public static void injectRequestManager(FollowingScreen target, RequestManager value) {
    target.requestManager = value;
  }
}
