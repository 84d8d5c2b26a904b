/*
 * Static provider that gets a Context for an activity from ActivityUtils.Companion and throws if
 * that result is null.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityContextFactory implements Factory<Context> {
  public static Context provideContext(Activity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getContext(activity));
  }
}
