package com.zenrizo.clean.presentation.profile.user.profile;

import lm.c_2;

public final class ProfileFlagFactory implements c_2<Boolean> {
  public static boolean provideFlag(ProfileLayout.ProfileArgs args) {
    // Returned as is, without the e_2.e wrapping the other providers use.
    return args.isFlag();
  }
}
