package app.di3;

import android.content.Context;
import android.content.res.Resources;

/**
 * Delegates to AndroidModule.providers and passes the result through lm.e_2.e.
 */
public final class ResourcesFactory implements lm.c_2<Resources> {

  public static Resources provideResources(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideResources(context));
  }
}
