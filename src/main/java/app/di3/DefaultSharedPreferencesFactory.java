package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shares its type with UserPreferencesFactory and AppPreferencesFactory. Only the AndroidModule
 * method called differs: provideDefaultSharedPreferences here.
 */
public final class DefaultSharedPreferencesFactory implements lm.c_2<SharedPreferences> {

  private final rn.a_2<Context> contextProvider;

  public DefaultSharedPreferencesFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DefaultSharedPreferencesFactory create(rn.a_2<Context> contextProvider) {
    return new DefaultSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideDefaultSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
