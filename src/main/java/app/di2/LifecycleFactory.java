/*
 * Static provider that returns the Lifecycle that ActivityUtils.Companion gives for a
 * BaseActivity, and rejects a null result.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LifecycleFactory implements Factory<Lifecycle> {
  public static Lifecycle provideLifecycle(BaseActivity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getLifecycle(activity));
  }
}
