/*
 * Static provider that takes a Context, not an activity, and returns the Resources from
 * ActivityUtils.Companion, throwing if they are null.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResourcesFactory implements Factory<Resources> {
  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getResources(context));
  }
}
