/*
 * Static helpers that assign a PostsRetrofitService and a PostEventTracker straight into a
 * ReportPostActivity's fields, doing nothing else.
 */
package app.base;

import com.zenrizo.activities.ReportPostActivity;
import com.zenrizo.net.posts.PostsRetrofitService;

import app.analytics2.PostEventTracker;

public final class ReportPostActivityInjector {
  public static void injectService(ReportPostActivity injectionTarget,
        PostsRetrofitService service) {
    injectionTarget.mService = service;
  }

  /**
   * The tracker arrives as presenter and is stored in the postEventManager field.
   */
  public static void injectPresenter(ReportPostActivity injectionTarget,
        PostEventTracker presenter) {
    injectionTarget.postEventManager = presenter;
  }
}
