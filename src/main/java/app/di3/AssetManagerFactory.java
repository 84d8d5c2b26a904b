package app.di3;

import android.content.Context;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class AssetManagerFactory implements Factory<AssetManager> {

  public static AssetManager provideAssetManager(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.providers.provideAssetManager(context));
  }
}
