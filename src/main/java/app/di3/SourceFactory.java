package app.di3;

import leakcanary.RefWatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SourceFactory {

  public static RefWatcher provideSource() {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.leakWatcher());
  }
}
