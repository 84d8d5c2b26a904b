package app.rewards.component;

import org.threeten.bp.Instant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModuleFactory implements Factory<Instant> {
  /**
   * Takes no inputs. A null from the module fails in checkNotNull.
   */
  public static Instant provideRewardsModule() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsModule());
  }
}
