/*
 * Supplies the Moshi instance that RewardsModule.Companion.provideMoshi returns and rejects null
 * with checkNotNull. The factory holds no state, so create returns one shared instance, built when
 * InstanceHolder is first loaded.
 */
package app.rewards.component;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static MoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final MoshiFactory INSTANCE = new MoshiFactory();
  }
}
