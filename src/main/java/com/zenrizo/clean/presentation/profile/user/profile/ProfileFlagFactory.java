package com.zenrizo.clean.presentation.profile.user.profile;

import dagger.internal.Factory;

public abstract class ProfileFlagFactory implements Factory<Boolean> {
  public static boolean provideFlag(ProfileLayout.ProfileArgs args) {
    // Returned as is, without the Preconditions.checkNotNullFromProvides wrapping the other
    // providers use.
    return args.isMe();
  }
}
