package app.di3;

import app.source.Source;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to UiModule.providers and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SourceFactory implements Factory<Source> {

  public static Source provideSource() {
    return Preconditions.checkNotNullFromProvides(UiModule.providers.provideSource());
  }
}
