package app.di3;

import app.source.Source;

/**
 * Delegates to UiModule.providers and passes the result through lm.e_2.e.
 */
public final class SourceFactory implements lm.c_2<Source> {

  public static Source provideSource() {
    return lm.e_2.e(UiModule.providers.provideSource());
  }
}
