package com.zenrizo.clean.presentation.profile.user.profile;

import app.profile.closet.ProfileScreen;

import lm.c_2;
import lm.e_2;

public final class ProfileLoaderFactory implements c_2<ProfileScreen> {
  public static ProfileScreen provideLoader(ProfileLayout.ProfileArgs args) {
    // The profile screen comes from the arguments on every call; nothing is cached.
    return e_2.e(args.getProfileScreen());
  }
}
