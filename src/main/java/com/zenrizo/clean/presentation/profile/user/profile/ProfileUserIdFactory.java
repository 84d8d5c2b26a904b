/*
 * Provides the user id string as the ProfileArgs username and throws through Dagger's null check
 * when the username is null.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileUserIdFactory implements Factory<String> {
  public static String provideUserId(ProfileLayout.ProfileArgs args) {
    return Preconditions.checkNotNullFromProvides(args.getUsername());
  }
}
