package app.analytics3;

import lm.Factory;
import rn.Provider;

/**
 * Each get() calls the provider once and wraps that logger in a new FacebookTracker.
 */
public final class FacebookLoggerFactory implements Factory<FacebookTracker> {
    private final Provider<com.facebook.appevents.g_2> appEventsLoggerProvider;

    public FacebookLoggerFactory(Provider<com.facebook.appevents.g_2> appEventsLoggerProvider) {
        this.appEventsLoggerProvider = appEventsLoggerProvider;
    }

    @Override
    public FacebookTracker get() {
        return provide(appEventsLoggerProvider.get());
    }

    public static FacebookLoggerFactory create(Provider<com.facebook.appevents.g_2> appEventsLoggerProvider) {
        return new FacebookLoggerFactory(appEventsLoggerProvider);
    }

    /**
     * Static, so a caller that already holds a logger can use it without a Provider.
     */
    public static FacebookTracker provide(com.facebook.appevents.g_2 appEventsLogger) {
        return new FacebookTracker(appEventsLogger);
    }
}
