package app.di3;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Delegates to AndroidModule.providers and passes the result through lm.e_2.e.
 */
public final class ContentResolverFactory implements lm.c_2<ContentResolver> {

  public static ContentResolver provideContentResolver(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideContentResolver(context));
  }
}
