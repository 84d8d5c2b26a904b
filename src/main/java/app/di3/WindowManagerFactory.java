package app.di3;

import android.content.Context;
import android.view.WindowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class WindowManagerFactory {

  public static WindowManager provideWindowManager(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.windowManager(context));
  }
}
