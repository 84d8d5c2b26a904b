package tagging;

import app.core.KeyboardController;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.tagging.SelectBasePresenter;
import com.zenrizo.clean.presentation.tagging.SelectItemActivity;

/**
 * Sets SelectItemActivity's injected fields, one method a field, in the order the activity
 * declares them (both its components, by brand and by item type, call them by these names).
 */
public final class SelectItemMembersInjector {
  public static void injectPresenter(SelectItemActivity instance, SelectBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectKeyboardController(SelectItemActivity instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }

  public static void injectGlideRequestManager(SelectItemActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
