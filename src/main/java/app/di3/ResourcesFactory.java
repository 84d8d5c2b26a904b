package app.di3;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to AndroidModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ResourcesFactory implements Factory<Resources> {

  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.providers.provideResources(context));
  }
}
