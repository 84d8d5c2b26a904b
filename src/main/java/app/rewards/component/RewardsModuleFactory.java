package app.rewards.component;

import dates.Date2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModuleFactory implements Factory<Date2> {
  /**
   * Takes no inputs. A null from the module fails in checkNotNull.
   */
  public static Date2 provideRewardsModule() {
    return Preconditions.checkNotNull(RewardsModule.Companion.provideRewardsModule());
  }
}
