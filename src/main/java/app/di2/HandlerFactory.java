package app.di2;

import android.app.Activity;
import android.os.Handler;

import factory.Factory;
import factory.ProviderUtils;

public final class HandlerFactory implements Factory<Handler> {
  /**
   * Handler comes from ActivityUtils for this activity; checkNotNull rejects null.
   */
  public static Handler provideHandler(Activity activity) {
    return ProviderUtils.checkNotNull(ActivityUtils.Companion.handler(activity));
  }
}
