/*
 * Static provider that returns the FragmentManager that ActivityUtils.Companion gives for a
 * BaseActivity, and rejects a null result.
 */
package app.di2;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * Takes a BaseActivity instead of a plain Activity, unlike several of the sibling factories.
   */
  public static FragmentManager provideFragmentManager(BaseActivity activity) {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getFragmentManager(activity));
  }
}
