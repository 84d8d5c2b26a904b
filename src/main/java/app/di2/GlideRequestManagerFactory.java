/*
 * Dagger factory for a Glide RequestManager: get() takes the current Activity from the injected
 * Provider and passes it to the static provideRequestManager. That method fetches the manager from
 * ActivityUtils.Companion and throws if it is null.
 */
package app.di2;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GlideRequestManagerFactory implements Factory<RequestManager> {
  private final Provider<Activity> activityProvider;

  public GlideRequestManagerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * Nothing is cached, so each call fetches a manager again for whatever activity the provider
   * returns then.
   */
  @Override
  public RequestManager get() {
    return provideRequestManager(activityProvider.get());
  }

  public static GlideRequestManagerFactory create(Provider<Activity> activityProvider) {
    return new GlideRequestManagerFactory(activityProvider);
  }

  public static RequestManager provideRequestManager(Activity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getGlideRequestManager(activity));
  }
}
