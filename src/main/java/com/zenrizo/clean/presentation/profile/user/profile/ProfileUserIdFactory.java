package com.zenrizo.clean.presentation.profile.user.profile;

import lm.c_2;
import lm.e_2;

public final class ProfileUserIdFactory implements c_2<String> {
  public static String provideUserId(ProfileLayout.ProfileArgs args) {
    // The user id comes straight from the profile arguments on each call.
    return e_2.e(args.getUserId());
  }
}
