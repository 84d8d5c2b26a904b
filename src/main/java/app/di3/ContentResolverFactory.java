/*
 * Only a single static call exists, turning a Context into a ContentResolver, so callers pass the
 * Context directly rather than through a Provider.
 */
package app.di3;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to AndroidModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ContentResolverFactory {

  public static ContentResolver provideContentResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.contentResolver(context));
  }
}
