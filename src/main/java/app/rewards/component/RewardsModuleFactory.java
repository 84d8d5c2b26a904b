/*
 * Supplies an Instant from RewardsModule.Companion.provideCurrentDateTime and rejects null with
 * checkNotNull. Nothing is stored, so each get() asks the module anew rather than reusing an
 * earlier value. create returns one shared, stateless factory.
 */
package app.rewards.component;

import org.threeten.bp.Instant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModuleFactory implements Factory<Instant> {

  @Override
  public Instant get() {
    return provideRewardsModule();
  }

  public static RewardsModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final RewardsModuleFactory INSTANCE = new RewardsModuleFactory();
  }

  public static Instant provideRewardsModule() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideCurrentDateTime());
  }
}
