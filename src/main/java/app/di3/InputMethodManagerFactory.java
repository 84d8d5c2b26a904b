/*
 * Resolves an InputMethodManager for a given Context through UiModule; a null result becomes a
 * NullPointerException rather than a null return.
 */
package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class InputMethodManagerFactory {

  public static InputMethodManager provideInputMethodManager(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.inputMethodManager(context));
  }
}
