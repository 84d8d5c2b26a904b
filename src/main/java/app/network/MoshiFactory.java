/*
 * Stateless factory for the Moshi instance from NetworkModule.Companion.provideMoshi; because it
 * caches nothing, DaggerComponent wraps it in SingleCheck.
 */
package app.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static MoshiFactory create() {
    // The holder idiom creates the shared factory once, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final MoshiFactory INSTANCE = new MoshiFactory();
  }
}
