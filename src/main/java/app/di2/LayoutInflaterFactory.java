/*
 * Static provider that returns the LayoutInflater that ActivityUtils.Companion gives for an
 * activity, and throws if it is null.
 */
package app.di2;

import android.app.Activity;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LayoutInflaterFactory implements Factory<LayoutInflater> {
  public static LayoutInflater provideLayoutInflater(Activity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getInflater(activity));
  }
}
