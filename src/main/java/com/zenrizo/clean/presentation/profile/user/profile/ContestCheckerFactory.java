package com.zenrizo.clean.presentation.profile.user.profile;

import com.zenrizo.clean.presentation.base.ContestChecker;

import lm.c_2;
import lm.e_2;

public final class ContestCheckerFactory implements c_2<ContestChecker.ContestView> {
  public static ContestChecker.ContestView provideContestChecker(ProfileLayout.ProfileArgs args) {
    // The contest view is read from the profile arguments on each call.
    return e_2.e(args.getContestView());
  }
}
