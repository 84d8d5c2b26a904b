package register;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import com.zenrizo.clean.presentation.login.register.SignUpUserNamePresenter;
import com.zenrizo.clean.presentation.login.register.UserNameView;
import views.MessageBanner;

/**
 * Sets UserNameView's injected fields, one method a field, in the order the view declares them
 * (the user name step component calls them by these names).
 */
public final class SignUpUserNameInjector {
  public static void setPresenter(UserNameView instance, SignUpUserNamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setRouter(UserNameView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setLifecycleOwner(UserNameView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setView(UserNameView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setMessageBanner(UserNameView instance, MessageBanner topSnackViewManager) {
    instance.topSnackViewManager = topSnackViewManager;
  }

  public static void setKeyboardController(UserNameView instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }
}
