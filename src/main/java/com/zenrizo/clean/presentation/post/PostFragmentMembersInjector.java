/*
 * Assigns dependencies to the fields of a TagsPreviewLayout, one static method per field. Each
 * method is a single plain assignment of the value passed in, with no null check, so a later call
 * for the same field replaces the earlier value.
 */
package com.zenrizo.clean.presentation.post;

import androidx.lifecycle.Lifecycle;

import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;
import app.di3.ObjectWatcher;

import com.bumptech.glide.RequestManager;

public final class PostFragmentMembersInjector
{
  /**
   * The call only sets the field; nothing here registers with or observes the Lifecycle.
   */
  public static void injectLifeCycle(TagsPreviewLayout instance,
                                     Lifecycle lifeCycle) {
    instance.lifeCycle = lifeCycle;
  }
  
  public static void injectRequestManager(TagsPreviewLayout instance,
                                          RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
  
  public static void injectTagEventManager(TagsPreviewLayout instance,
                                           ProductEventLogger tagEventManager) {
    instance.tagEventManager = tagEventManager;
  }
  
  public static void injectTagsPreviewPresenter(TagsPreviewLayout instance,
                                                TagsPreviewPresenter tagsPreviewPresenter) {
    instance.tagsPreviewPresenter = tagsPreviewPresenter;
  }
  
  public static void injectSource(TagsPreviewLayout instance,
                                  EventSource source) {
    instance.source = source;
  }
  
  public static void injectRefWatcher(TagsPreviewLayout instance,
                                      ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }
}
