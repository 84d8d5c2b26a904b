package app.di2;

import androidx.lifecycle.Lifecycle;

import base.BaseActivity;
import factory.Factory;
import factory.ProviderUtils;

public final class LifecycleFactory implements Factory<Lifecycle> {
  /**
   * Needs a BaseActivity; checkNotNull rejects a null Lifecycle from ActivityUtils.
   */
  public static Lifecycle provideLifecycle(BaseActivity activity) {
    return ProviderUtils.checkNotNull(ActivityUtils.Companion.lifecycle(activity));
  }
}
