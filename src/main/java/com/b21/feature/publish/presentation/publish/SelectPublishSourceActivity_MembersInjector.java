/*
 * Assigns an event tracker and two navigation objects into a SelectPublishSourceActivity's fields
 * through static methods, each doing one assignment with no checks, so the order of calls does not
 * matter.
 */
package com.b21.feature.publish.presentation.publish;

import app.analytics2.TaggingEventTracker;

import postcreate.PostCreateNavigator;

import postcreate.PostNavigator;

public final class SelectPublishSourceActivity_MembersInjector {
  public static void injectTracker(SelectPublishSourceActivity instance,
      TaggingEventTracker tracker) {
    instance.eventManager = tracker;
  }

  public static void injectSourceNavigator(SelectPublishSourceActivity instance,
      PostNavigator sourceNavigator) {
    // The PostNavigator parameter goes into the field named navigator, separate from outNavigator,
    // which is set below.
    instance.navigator = sourceNavigator;
  }

  /**
   * The field named sourcePresenter holds a PostCreateNavigator.Factory, not a presenter instance.
   */
  public static void injectSourcePresenter(SelectPublishSourceActivity instance,
      PostCreateNavigator.Factory sourcePresenter) {
    instance.outNavigator = sourcePresenter;
  }
}
