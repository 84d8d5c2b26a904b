/*
 * Static setters that fill SimpleProductDetailActivity's presenter, its display width in
 * pixels-free int form and its Glide request manager.
 */
package com.b21.feature.simpleproductdetail.presentation.simpleproductdetail;

import com.bumptech.glide.RequestManager;

/**
 * Sets SimpleProductDetailActivity's injected fields directly; each call replaces the earlier
 * value.
 */
public final class SimpleProductDetailInjector {
  public static void injectPresenter(
      SimpleProductDetailActivity instance, SimpleProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The int is stored with no range check, so a zero or negative width reaches the activity
   * unchanged.
   */
  public static void injectDisplayWidth(SimpleProductDetailActivity instance, int displayWidth) {
    instance.displayWidth = displayWidth;
  }

  public static void injectRequestManager(
      SimpleProductDetailActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
