/*
 * Provides a CampaignView by viewing the ProfileArgs through asCampaignView and throws through
 * Dagger's null check if that call returns null.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CampaignCheckerFactory implements Factory<CampaignChecker.CampaignView> {
  public static CampaignChecker.CampaignView provideCampaignChecker(ProfileLayout.ProfileArgs args) {
    return Preconditions.checkNotNullFromProvides(args.asCampaignView());
  }
}
