package register;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import com.zenrizo.clean.presentation.login.register.NameLayout;
import com.zenrizo.clean.presentation.login.register.SignupUserDataPresenter;

/**
 * Sets NameLayout's injected fields, one method a field, in the order the layout declares them
 * (the name step component calls them by these names).
 */
public final class SignupUserDataInjector {
  public static void setPresenter(NameLayout instance, SignupUserDataPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setRouter(NameLayout instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setLifecycleOwner(NameLayout instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setView(NameLayout instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setKeyboardController(NameLayout instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }
}
