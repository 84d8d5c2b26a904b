package app.di3;

import android.content.Context;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class AssetManagerFactory {

  public static AssetManager provideAssetManager(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.assetManager(context));
  }
}
