package app.di3;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to AndroidModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ResourcesFactory {

  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.resources(context));
  }
}
