package app.di3;

import app.source.Source;

/**
 * Returns an ObjectWatcher built from the Source, via UiModule.providers.
 */
public final class ConfigFactory implements lm.c_2<ObjectWatcher> {

  public static ObjectWatcher provideConfig(Source source) {
    return lm.e_2.e(UiModule.providers.provideObjectWatcher(source));
  }
}
