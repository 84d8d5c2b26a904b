/*
 * Supplies AndroidModule's tutorial SharedPreferences for a Context. ContextComponent wraps
 * create()'s result in SingleCheck, so tutorialPreferences() returns one object; the bare factory
 * would call AndroidModule on every get(). A null result throws NullPointerException.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.tutorialPreferences(context));
  }
}
