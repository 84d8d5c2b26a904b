/*
 * Static provider that returns ActivityUtils.Companion.createMainHandler's Handler for an activity
 * and throws on a null result.
 */
package app.di2;

import android.app.Activity;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HandlerFactory implements Factory<Handler> {
  public static Handler provideHandler(Activity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.createMainHandler(activity));
  }
}
