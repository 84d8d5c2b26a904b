/*
 * Provides a ProfileScreen by viewing the ProfileArgs through asProfileScreen and throws through
 * Dagger's null check if that call returns null.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import app.profile.closet.ProfileScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileLoaderFactory implements Factory<ProfileScreen> {
  public static ProfileScreen provideLoader(ProfileLayout.ProfileArgs args) {
    return Preconditions.checkNotNullFromProvides(args.asProfileScreen());
  }
}
