package com.b21.core.fbbanner.presentation;

/**
 * Sets the banner view's presenter field directly; a later call replaces the earlier presenter.
 */
public final class FacebookBannerInjector {
  public static void injectPresenter(
      FacebookBannerCustomView instance, FacebookBannerPresenter presenter) {
    instance.presenter = presenter;
  }
}
