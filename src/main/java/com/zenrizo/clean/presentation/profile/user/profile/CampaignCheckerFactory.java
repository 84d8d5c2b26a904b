package com.zenrizo.clean.presentation.profile.user.profile;

import lm.c_2;
import lm.e_2;

public final class CampaignCheckerFactory implements c_2<CampaignChecker.CampaignView> {
  public static CampaignChecker.CampaignView provideCampaignChecker(ProfileLayout.ProfileArgs args) {
    // The campaign view is read from the profile arguments on each call.
    return e_2.e(args.getCampaignView());
  }
}
