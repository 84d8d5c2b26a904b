package app.di2;

import android.app.Activity;
import android.view.LayoutInflater;

import factory.Factory;
import factory.ProviderUtils;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  /**
   * Inflater comes from ActivityUtils for this activity; checkNotNull rejects null.
   */
  public static LayoutInflater provideLayoutInflater(Activity activity) {
    return ProviderUtils.checkNotNull(ActivityUtils.Companion.layoutInflater(activity));
  }
}
