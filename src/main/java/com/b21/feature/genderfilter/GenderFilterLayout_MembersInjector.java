package com.b21.feature.genderfilter;

/**
 * Sets the GenderFilterLayout's presenter field directly; each call replaces the earlier value.
 */
public final class GenderFilterLayout_MembersInjector {
  public static void injectPresenter(
      GenderFilterLayout instance, FilterPostsGenderPresenter presenter) {
    instance.presenter = presenter;
  }
}
