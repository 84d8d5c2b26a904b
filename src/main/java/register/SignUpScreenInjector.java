/*
 * Fills the seven injected fields of a SignUpView3 by plain assignment, one static method each;
 * the fields must stay visible from package register for this to compile, and the calls can come
 * in any order since none reads another.
 */
package register;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import com.zenrizo.clean.presentation.login.register.SignUpScreenPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpView3;
import facebooklogin.FacebookLoginHelper;
import views.MessageBanner;

/**
 * Sets SignUpView3's injected fields, one method a field, in the order the view declares them (the
 * sign-up step component calls them by these names).
 */
public final class SignUpScreenInjector {
  public static void setPresenter(SignUpView3 instance, SignUpScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the ObjectWatcher in refWatcher, under the same name as in the other sign-up step
   * injectors.
   */
  public static void setRouter(SignUpView3 instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setLifecycleOwner(SignUpView3 instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setFacebookLoginHelper(SignUpView3 instance,
      FacebookLoginHelper facebookHelper) {
    instance.facebookHelper = facebookHelper;
  }

  /**
   * Stores an Activity, not a view, in the activity field.
   */
  public static void setView(SignUpView3 instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setMessageBanner(SignUpView3 instance, MessageBanner topSnackViewManager) {
    instance.topSnackViewManager = topSnackViewManager;
  }

  public static void setKeyboardController(SignUpView3 instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }
}
