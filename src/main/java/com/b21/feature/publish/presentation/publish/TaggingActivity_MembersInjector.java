/*
 * Fills a TaggingActivity's display size, event tracker, presenter and image request manager by
 * direct field assignment, one static method per field; each call overwrites its field with
 * whatever value is passed, null included.
 */
package com.b21.feature.publish.presentation.publish;

import android.graphics.Point;

import app.analytics2.TaggingEventTracker;

import com.bumptech.glide.RequestManager;

public final class TaggingActivity_MembersInjector {
  public static void injectPoint(TaggingActivity instance, Point point) {
    instance.displaySize = point;
  }

  public static void injectTracker(TaggingActivity instance, TaggingEventTracker tracker) {
    instance.eventManager = tracker;
  }

  public static void injectPresenter(TaggingActivity instance, TaggingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRequestManager(TaggingActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
