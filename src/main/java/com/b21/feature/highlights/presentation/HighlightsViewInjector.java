/*
 * Static setters that fill HighlightsView's presenter, product list type and Glide request
 * manager.
 */
package com.b21.feature.highlights.presentation;

import com.bumptech.glide.RequestManager;

import productlist.ProductListType;

/**
 * Sets HighlightsView's injected fields directly; each call replaces the earlier value.
 */
public final class HighlightsViewInjector {
  public static void setPresenter(HighlightsView instance, HighlightsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The view's highlightsType field holds a ProductListType.
   */
  public static void setProductListType(HighlightsView instance, ProductListType highlightsType) {
    instance.highlightsType = highlightsType;
  }

  /**
   * Despite the method's name, this fills the requestManager field.
   */
  public static void setImageLoader(HighlightsView instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
