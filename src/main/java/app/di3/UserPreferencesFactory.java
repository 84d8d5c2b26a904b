package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same shape as DefaultSharedPreferencesFactory, but it calls provideUserPreferences on
 * AndroidModule.
 */
public final class UserPreferencesFactory implements lm.c_2<SharedPreferences> {

  private final rn.a_2<Context> contextProvider;

  public UserPreferencesFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static UserPreferencesFactory create(rn.a_2<Context> contextProvider) {
    return new UserPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideUserPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
