package register;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import app.core.KeyboardController;
import app.di3.ObjectWatcher;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderPresenter;
import com.zenrizo.clean.presentation.login.register.SignUpAgeGenderView;

/**
 * Sets SignUpAgeGenderView's injected fields, one method a field, in the order the view declares
 * them (the birthday and gender step component calls them by these names).
 */
public final class SignUpAgeGenderInjector {
  public static void setPresenter(SignUpAgeGenderView instance,
      SignUpAgeGenderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setRouter(SignUpAgeGenderView instance, ObjectWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static void setLifecycleOwner(SignUpAgeGenderView instance, Lifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }

  public static void setView(SignUpAgeGenderView instance, Activity activity) {
    instance.activity = activity;
  }

  public static void setKeyboardController(SignUpAgeGenderView instance,
      KeyboardController softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }
}
