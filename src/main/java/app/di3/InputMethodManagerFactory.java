package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class InputMethodManagerFactory implements lm.c_2<InputMethodManager> {

  public static InputMethodManager provideInputMethodManager(Context context) {
    return lm.e_2.e(UiModule.providers.provideInputMethodManager(context));
  }
}
