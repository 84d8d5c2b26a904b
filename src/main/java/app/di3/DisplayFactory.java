package app.di3;

import android.view.Display;
import android.view.WindowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class DisplayFactory {

  public static Display provideDisplay(WindowManager windowManager) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.defaultDisplay(windowManager));
  }
}
