/*
 * Supplies SharedPreferences from AndroidModule.Companion.systemDataPreferences, whereas the other
 * two preference factories here call previousUserPreferences. get() re-reads the Context provider
 * on each call, and the static method serves callers already holding a Context.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<SharedPreferences> {

  private final Provider<Context> contextProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider) {
    return new UserPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AndroidModule.Companion.systemDataPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
