/*
 * Sets a PublishView's dependencies by writing straight into its fields, one static method per
 * dependency. Each method does a single assignment with no null check, so calls can come in any
 * order, and a repeated call overwrites the earlier value. The view's fields must be reachable
 * from this package for these assignments to compile.
 */
package com.b21.feature.publish.presentation.publish;

import android.graphics.Point;

import androidx.lifecycle.Lifecycle;

import app.analytics2.TaggingEventTracker;

import app.di3.ObjectWatcher;

import app.photos.PhotoWithCaption;

import com.bumptech.glide.RequestManager;

import java.util.List;

public final class PublishCroppingMembersInjector<T extends List<? extends PhotoWithCaption>> {
  public static <T extends List<? extends PhotoWithCaption>> void injectPresenter(
      PublishView<T> instance, PublishCroppingPresenter presenter) {
    instance.croppingPresenter = presenter;
  }

  public static <T extends List<? extends PhotoWithCaption>> void injectPoint(
      PublishView<T> instance, Point point) {
    instance.displaySize = point;
  }

  public static <T extends List<? extends PhotoWithCaption>> void injectTracker(
      PublishView<T> instance, TaggingEventTracker tracker) {
    instance.eventManager = tracker;
  }

  public static <T extends List<? extends PhotoWithCaption>> void injectLifecycle(
      PublishView<T> instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  /**
   * The PublishGridPresenter passed as navigator lands in the field named presenter, while the
   * cropping presenter goes to croppingPresenter.
   */
  public static <T extends List<? extends PhotoWithCaption>> void injectNavigator(
      PublishView<T> instance, PublishGridPresenter navigator) {
    instance.presenter = navigator;
  }

  /**
   * The ObjectWatcher passed as photoLoader is stored in refWatcher.
   */
  public static <T extends List<? extends PhotoWithCaption>> void injectPhotoLoader(
      PublishView<T> instance, ObjectWatcher photoLoader) {
    instance.refWatcher = photoLoader;
  }

  public static <T extends List<? extends PhotoWithCaption>> void injectRequestManager(
      PublishView<T> instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
    }
}
