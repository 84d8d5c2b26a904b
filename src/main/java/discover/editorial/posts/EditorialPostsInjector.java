/*
 * Four static setters, one each for EditorialPostsView's presenter, display size, activity and
 * Glide request manager fields, with no null check.
 */
package discover.editorial.posts;

import android.app.Activity;
import android.graphics.Point;

import com.b21.feature.discover.editorial.feature.posts.EditorialPostsPresenter;
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsView;
import com.bumptech.glide.RequestManager;

/**
 * Sets EditorialPostsView's injected fields directly; each call replaces the earlier value.
 */
public final class EditorialPostsInjector {
  public static void injectPresenter(EditorialPostsView instance, EditorialPostsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the Point reference itself, not a copy, so later changes to that Point show in the
   * view's displaySize.
   */
  public static void injectDisplaySize(EditorialPostsView instance, Point displaySize) {
    instance.displaySize = displaySize;
  }

  public static void injectActivity(EditorialPostsView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectRequestManager(EditorialPostsView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
