package app.di3;

import android.content.Context;

/**
 * Supplies the Facebook app-events logger from ExternalServicesModule. AnalyticsComponent reaches
 * it both through a provider and through the static method directly.
 */
public final class AppEventsLoggerFactory implements lm.c_2<com.facebook.appevents.g_2> {
  private final rn.a_2<Context> contextProvider;

  public AppEventsLoggerFactory(rn.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public com.facebook.appevents.g_2 get() {
    return provideAppEventsLogger(contextProvider.get());
  }

  public static AppEventsLoggerFactory create(rn.a_2<Context> contextProvider) {
    return new AppEventsLoggerFactory(contextProvider);
  }

  public static com.facebook.appevents.g_2 provideAppEventsLogger(Context context) {
    return lm.e_2.e(ExternalServicesModule.providers.provideAppEventsLogger(context));
  }
}
