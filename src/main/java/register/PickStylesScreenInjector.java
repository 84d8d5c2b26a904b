package register;

import android.app.Activity;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.login.register.PickStylesPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpView2;
import views.MessageBanner;

/**
 * Sets the style picking step's (SignUpView2) injected fields, one method a field, in the order
 * the view declares them (its step component calls them by these names).
 */
public final class PickStylesScreenInjector {
  public static void setPresenter(SignUpView2 instance, PickStylesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setView(SignUpView2 instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setMessageBanner(SignUpView2 instance, MessageBanner topSnackManager) {
    instance.topSnackManager = topSnackManager;
  }

  public static void setGlideRequestManager(SignUpView2 instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
