package app.di3;

import app.source.Source;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns an ObjectWatcher built from the Source, via UiModule.providers.
 */
public final class ConfigFactory implements Factory<ObjectWatcher> {

  public static ObjectWatcher provideConfig(Source source) {
    return Preconditions.checkNotNullFromProvides(UiModule.providers.provideObjectWatcher(source));
  }
}
