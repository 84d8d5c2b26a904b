/*
 * Supplies the app version name for a Context through AndroidModule. ContextComponent's
 * versionName() calls the static method directly, and a null name throws NullPointerException.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStringFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ContextStringFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideContextString(contextProvider.get());
  }

  public static String provideContextString(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.versionName(context));
  }
}
