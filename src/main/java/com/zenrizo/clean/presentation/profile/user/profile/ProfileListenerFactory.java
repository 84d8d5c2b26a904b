package com.zenrizo.clean.presentation.profile.user.profile;

import dagger.internal.Factory;

public abstract class ProfileListenerFactory implements Factory<ProfileLayout.ProfileTab> {
  public static ProfileLayout.ProfileTab provideListener(ProfileLayout.ProfileArgs args) {
    // Returned as is, without the Preconditions.checkNotNullFromProvides wrapping the other
    // providers use.
    return args.getTab();
  }
}
