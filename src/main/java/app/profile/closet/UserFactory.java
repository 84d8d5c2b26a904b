package app.profile.closet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's screen as the ClosetView, passed through
 * Preconditions.checkNotNullFromProvides.
 */
public final class UserFactory {
  public static ClosetView provide(ClosetScreen.ClosetModule module) {
    return Preconditions.checkNotNullFromProvides(module.getScreen());
  }
}
