/*
 * Provides a ContestView by viewing the ProfileArgs through asContestView and throws through
 * Dagger's null check if that call returns null.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import com.zenrizo.clean.presentation.base.ContestChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContestCheckerFactory implements Factory<ContestChecker.ContestView> {
  public static ContestChecker.ContestView provideContestChecker(ProfileLayout.ProfileArgs args) {
    return Preconditions.checkNotNullFromProvides(args.asContestView());
  }
}
