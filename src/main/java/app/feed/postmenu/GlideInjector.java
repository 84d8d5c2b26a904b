package app.feed.postmenu;

import com.bumptech.glide.k_2;

/**
 * Sets fields on an existing PostHeaderView; injectResources fills controller.
 */
public final class GlideInjector {
  public static void injectResources(PostHeaderView instance, PostMenuPresenter controller) {
    instance.controller = controller;
  }

  public static void injectRequestManager(PostHeaderView instance, k_2 requestManager) {
    instance.requestManager = requestManager;
  }
}
