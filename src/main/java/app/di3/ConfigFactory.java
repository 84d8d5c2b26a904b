/*
 * Turns a RefWatcher into an ObjectWatcher through UiModule, throwing NullPointerException if the
 * result is null.
 */
package app.di3;

import leakcanary.RefWatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory {

  public static ObjectWatcher provideConfig(RefWatcher source) {
    return Preconditions.checkNotNullFromProvides(UiModule.Companion.objectWatcher(source));
  }
}
