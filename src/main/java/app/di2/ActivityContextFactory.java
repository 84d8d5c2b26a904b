package app.di2;

import android.app.Activity;
import android.content.Context;

import factory.Factory;
import factory.ProviderUtils;

public final class ActivityContextFactory implements Factory<Context> {
  /**
   * checkNotNull guards against a null Context from ActivityUtils.
   */
  public static Context provideContext(Activity activity) {
    return ProviderUtils.checkNotNull(ActivityUtils.Companion.context(activity));
  }
}
