package app.di3;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class AssetManagerFactory implements lm.c_2<AssetManager> {

  public static AssetManager provideAssetManager(Context context) {
    return lm.e_2.e(UiModule.providers.provideAssetManager(context));
  }
}
