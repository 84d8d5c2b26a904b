package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies the SharedPreferences that AndroidModule builds for a Context. ContextComponent wraps
 * this factory to back tutorialPreferences().
 */
public final class SharedPreferencesFactory implements lm.c_2<SharedPreferences> {
  private final rn.a_2<Context> contextProvider;

  public SharedPreferencesFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A Context is taken from the provider on every get(); none is kept here.
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(rn.a_2<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return lm.e_2.e(AndroidModule.providers.provideSharedPreferences(context));
  }
}
