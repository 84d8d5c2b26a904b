package app.di3;

import android.graphics.Point;
import android.view.Display;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class DisplaySizeFactory implements lm.c_2<Point> {

  public static Point providePoint(Display display) {
    return lm.e_2.e(UiModule.providers.provideDisplaySize(display));
  }
}
