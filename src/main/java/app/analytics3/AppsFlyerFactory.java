/*
 * Dagger factory that builds a new AppsFlyerTracker on every get() from a Context and an
 * AppsFlyerLib that is fetched only when first needed. The static create and provide methods let
 * callers build the factory, or the tracker, without going through get().
 */
package app.analytics3;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppsFlyerFactory implements Factory<AppsFlyerTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<AppsFlyerLib> appsFlyerProvider;

    public AppsFlyerFactory(Provider<Context> contextProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
        this.contextProvider = contextProvider;
        this.appsFlyerProvider = appsFlyerProvider;
    }

    @Override
    public AppsFlyerTracker get() {
        // The Context is fetched now, but the AppsFlyerLib provider is wrapped in
        // DoubleCheck.lazy, so it is queried only on first use and then reused. Each get() makes a
        // new Lazy, so that reuse holds per tracker, not across trackers.
        return provide(contextProvider.get(), DoubleCheck.lazy(appsFlyerProvider));
    }

    public static AppsFlyerFactory create(Provider<Context> contextProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
        return new AppsFlyerFactory(contextProvider, appsFlyerProvider);
    }

    public static AppsFlyerTracker provide(Context context, Lazy<AppsFlyerLib> provider) {
        return new AppsFlyerTracker(context, provider);
    }
}
