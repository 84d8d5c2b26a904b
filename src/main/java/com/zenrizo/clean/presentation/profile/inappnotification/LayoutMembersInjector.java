/*
 * Four static setters fill InAppNotificationLayout's presenter, object watcher, lifecycle and
 * Glide RequestManager. Each setter touches only its own field, so they share no state and can run
 * in any order.
 */
package com.zenrizo.clean.presentation.profile.inappnotification;

import androidx.lifecycle.Lifecycle;
import app.di3.ObjectWatcher;
import com.bumptech.glide.RequestManager;

/**
 * Writes InAppNotificationLayout's injected fields directly; each call overwrites the field.
 */
public final class LayoutMembersInjector {
  public static void injectPresenter(InAppNotificationLayout instance,
      InAppNotificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectObjectWatcher(InAppNotificationLayout instance,
      ObjectWatcher refWatcher) {
    // The ObjectWatcher is stored in the field named refWatcher.
    instance.refWatcher = refWatcher;
  }

  public static void injectLifecycle(InAppNotificationLayout instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void injectRequestManager(InAppNotificationLayout instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
