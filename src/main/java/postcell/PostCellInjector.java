package postcell;

import app.analytics2.PostEventTracker;
import app.feed.post.PostController;
import app.feed.post.PostView;

/**
 * Sets a post cell's (app.feed.post.PostView) injected fields, one method a field, in the order
 * the view declares them (the feed and userlines components call them by these names).
 */
public final class PostCellInjector {
  public static void injectLikeEventManager(PostView instance, PostEventTracker postEventManager) {
    instance.postEventManager = postEventManager;
  }

  public static void injectController(PostView instance, PostController controller) {
    instance.controller = controller;
  }
}
