package app.di3;

import android.content.Context;
import android.view.WindowManager;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class WindowManagerFactory implements lm.c_2<WindowManager> {

  public static WindowManager provideWindowManager(Context context) {
    return lm.e_2.e(UiModule.providers.provideWindowManager(context));
  }
}
