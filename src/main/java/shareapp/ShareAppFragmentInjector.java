package shareapp;

import app.analytics2.ShareTracker;
import app.imageload.ShareAppFragment;
import app.share3.ShareLauncher;
import app.share3.WatermarkRenderer;
import app.ui.ActivityDelegate;
import com.zenrizo.share.social.ShareAppPresenter;

/**
 * Sets ShareAppFragment's injected fields, one method a field, in the order the fragment declares
 * them (the share-app component calls them by these names).
 */
public final class ShareAppFragmentInjector {
  public static void injectPresenter(ShareAppFragment instance, ShareAppPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppShareTracker(ShareAppFragment instance,
      ShareTracker shareEventManager) {
    instance.shareEventManager = shareEventManager;
  }

  public static void injectShareIntentFactory(ShareAppFragment instance,
      ActivityDelegate baseUtils) {
    instance.baseUtils = baseUtils;
  }

  public static void injectShareImageHelper(ShareAppFragment instance,
      WatermarkRenderer profileImageUtils) {
    instance.profileImageUtils = profileImageUtils;
  }

  public static void injectShareLauncher(ShareAppFragment instance,
      ShareLauncher shareIntentUtils) {
    instance.shareIntentUtils = shareIntentUtils;
  }
}
