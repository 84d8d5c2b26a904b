/*
 * Derives a String from SharedPreferences through AndroidModule's registrationId. ContextComponent
 * uses it for clientId(), passing its cached system preferences. Each get() reads the provider
 * again, and a null result throws NullPointerException.
 */
package app.di3;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrefsStringFactory implements Factory<String> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PrefsStringFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return providePrefsString(preferencesProvider.get());
  }

  public static String providePrefsString(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.registrationId(preferences));
  }
}
