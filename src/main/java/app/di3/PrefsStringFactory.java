package app.di3;

import android.content.SharedPreferences;

/**
 * The String supplied is the client id that AndroidModule reads from the given preferences.
 */
public final class PrefsStringFactory implements lm.c_2<String> {
  private final rn.a_2<SharedPreferences> preferencesProvider;

  public PrefsStringFactory(rn.a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return providePrefsString(preferencesProvider.get());
  }

  public static String providePrefsString(SharedPreferences preferences) {
    return lm.e_2.e(AndroidModule.providers.provideClientId(preferences));
  }
}
