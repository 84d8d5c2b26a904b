/*
 * Supplies the AppEventsLogger for a Context, in one of two ways. One is a Provider-backed
 * instance whose get() pulls the context each time; the other is the static provide method that
 * AnalyticsComponent calls directly. A null logger throws NullPointerException.
 */
package app.di3;

import android.content.Context;
import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> contextProvider;

  public AppEventsLoggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    return provideAppEventsLogger(contextProvider.get());
  }

  public static AppEventsLoggerFactory create(Provider<Context> contextProvider) {
    return new AppEventsLoggerFactory(contextProvider);
  }

  public static AppEventsLogger provideAppEventsLogger(Context context) {
    return Preconditions.checkNotNullFromProvides(ExternalServicesModule.Companion.createFacebookLogger(context));
  }
}
