package app.profile.closet;

import lm.c_2;
import lm.e_2;

/**
 * Supplies the closet id from the module, passed through e_2.e before it is returned.
 */
public final class StringFactory implements c_2<String> {
  public static String provide(ClosetScreen.ClosetModule module) {
    return e_2.e(module.getClosetId());
  }

}
