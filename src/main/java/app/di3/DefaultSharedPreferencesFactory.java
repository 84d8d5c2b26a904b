/*
 * Provides SharedPreferences from AndroidModule.Companion.previousUserPreferences, the same module
 * call AppPreferencesFactory makes; get() resolves the Context from its provider on every call, so
 * each call goes through the module again.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DefaultSharedPreferencesFactory implements Factory<SharedPreferences> {

  private final Provider<Context> contextProvider;

  public DefaultSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DefaultSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new DefaultSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.previousUserPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
