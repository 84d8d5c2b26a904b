package app.profile.closet;

import lm.c_2;
import lm.e_2;

/**
 * Supplies the module's screen as the ClosetView, passed through e_2.e.
 */
public final class UserFactory implements c_2<ClosetView> {
  public static ClosetView provide(ClosetScreen.ClosetModule module) {
    return e_2.e(module.getScreen());
  }
}
