package app.di2;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import factory.Factory;
import factory.ProviderUtils;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * Needs a BaseActivity rather than any Activity; checkNotNull rejects a null manager.
   */
  public static FragmentManager provideFragmentManager(BaseActivity activity) {
    return ProviderUtils.checkNotNull(ActivityUtils.Companion.fragmentManager(activity));
  }
}
