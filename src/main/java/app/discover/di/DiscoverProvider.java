/*
 * Turns an activity and a DiscoverPresenterView.Factory into a DiscoverPresenterView through
 * DiscoverPresenterHost; checkNotNullFromProvides throws NullPointerException on a null result, so
 * callers never receive null.
 */
package app.discover.di;

import base.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DiscoverProvider implements Factory<DiscoverPresenterView> {
  public static DiscoverPresenterView provide(BaseActivity host,
      DiscoverPresenterView.Factory factory) {
    return Preconditions.checkNotNullFromProvides(DiscoverPresenterHost.Companion.createPresenter(host, factory));
  }
}
