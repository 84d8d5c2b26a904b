package com.zenrizo.clean.presentation.profile.user.profile;

import lm.c_2;

public final class ProfileListenerFactory implements c_2<ProfileLayout.ProfileTab> {
  public static ProfileLayout.ProfileTab provideListener(ProfileLayout.ProfileArgs args) {
    // Returned as is, without the e_2.e wrapping the other providers use.
    return args.getTab();
  }
}
