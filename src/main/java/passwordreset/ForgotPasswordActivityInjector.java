package passwordreset;

import app.core.KeyboardController;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActivity;
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordPresenter;
import views.MessageBanner;

/**
 * Sets ForgotPasswordActivity's injected fields, one method a field, in the order the activity
 * declares them (the forgot-password component calls them by these names).
 */
public final class ForgotPasswordActivityInjector {
  public static void setPresenter(ForgotPasswordActivity instance,
      ForgotPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setMessageBanner(ForgotPasswordActivity instance,
      MessageBanner topSnackViewManager) {
    instance.topSnackViewManager = topSnackViewManager;
  }

  public static void setKeyboardController(ForgotPasswordActivity instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }
}
