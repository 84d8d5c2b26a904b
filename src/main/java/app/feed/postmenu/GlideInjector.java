/*
 * Static setters that write a PostMenuPresenter into a PostHeaderView's controller field and a
 * Glide RequestManager into its requestManager field.
 */
package app.feed.postmenu;

import com.bumptech.glide.RequestManager;

public final class GlideInjector {
  public static void injectResources(PostHeaderView instance, PostMenuPresenter controller) {
    instance.controller = controller;
  }

  public static void injectRequestManager(PostHeaderView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
