/*
 * Dagger factory that turns an AppEventsLogger provider into a FacebookTracker. Each get() asks
 * the provider for a logger and builds a new tracker around it, so whether trackers share one
 * logger depends on that provider. The static provide can be called without a factory instance.
 */
package app.analytics3;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.facebook.appevents.AppEventsLogger;

public final class FacebookLoggerFactory implements Factory<FacebookTracker> {
    private final Provider<AppEventsLogger> appEventsLoggerProvider;

    public FacebookLoggerFactory(Provider<AppEventsLogger> appEventsLoggerProvider) {
        this.appEventsLoggerProvider = appEventsLoggerProvider;
    }

    @Override
    public FacebookTracker get() {
        return provide(appEventsLoggerProvider.get());
    }

    public static FacebookLoggerFactory create(Provider<AppEventsLogger> appEventsLoggerProvider) {
        return new FacebookLoggerFactory(appEventsLoggerProvider);
    }

    public static FacebookTracker provide(AppEventsLogger appEventsLogger) {
        return new FacebookTracker(appEventsLogger);
    }
}
