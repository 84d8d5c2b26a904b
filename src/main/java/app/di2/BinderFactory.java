/*
 * Dagger factory for an IBinder tied to an activity: get() reads the current Activity from the
 * injected Provider and hands it to the static provideBinder. That method asks
 * ActivityUtils.Companion.getWindowToken for the value and throws on a null result.
 */
package app.di2;

import android.app.Activity;
import android.os.IBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BinderFactory implements Factory<IBinder> {
  private final Provider<Activity> activityProvider;

  public BinderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * No caching: each call reads the provider again and makes a fresh getWindowToken lookup.
   */
  @Override
  public IBinder get() {
    return provideBinder(activityProvider.get());
  }

  public static BinderFactory create(Provider<Activity> activityProvider) {
    return new BinderFactory(activityProvider);
  }

  public static IBinder provideBinder(Activity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getWindowToken(activity));
  }
}
