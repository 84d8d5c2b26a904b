package app.profile.closet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the closet id from the module, passed through Preconditions.checkNotNullFromProvides
 * before it is returned.
 */
public final class StringFactory {
  public static String provide(ClosetScreen.ClosetModule module) {
    return Preconditions.checkNotNullFromProvides(module.getClosetId());
  }

}
