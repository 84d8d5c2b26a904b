package caption;

import app.post.caption.CaptionView;
import app.post.caption.PostController;
import java.text.NumberFormat;

/**
 * Sets a post caption's (CaptionView) injected fields, one method a field, in the order the view
 * declares them (the feed and userlines components call them by these names).
 */
public final class PostCaptionViewInjector {
  public static void injectController(CaptionView instance, PostController controller) {
    instance.controller = controller;
  }

  public static void injectNumberFormat(CaptionView instance, NumberFormat numberFormat) {
    instance.numberFormat = numberFormat;
  }
}
