package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same shape as DefaultSharedPreferencesFactory, but it calls provideAppPreferences on
 * AndroidModule.
 */
public final class AppPreferencesFactory implements lm.c_2<SharedPreferences> {

  private final rn.a_2<Context> contextProvider;

  public AppPreferencesFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppPreferencesFactory create(rn.a_2<Context> contextProvider) {
    return new AppPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideAppPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
