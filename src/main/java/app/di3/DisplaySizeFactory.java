package app.di3;

import android.graphics.Point;
import android.view.Display;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class DisplaySizeFactory {

  public static Point providePoint(Display display) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.displaySize(display));
  }
}
