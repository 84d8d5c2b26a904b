package app.di3;

import android.view.Display;
import android.view.WindowManager;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class DisplayFactory implements lm.c_2<Display> {

  public static Display provideDisplay(WindowManager windowManager) {
    return lm.e_2.e(UiModule.providers.provideDisplay(windowManager));
  }
}
