/*
 * Fills a PriceFilterView's inflater and presenter fields by direct assignment; each method sets
 * one field, and neither depends on the other.
 */
package com.b21.feature.filterpostsections.presentation;

import android.view.LayoutInflater;

public final class FilterPostsPriceInjector {
  public static void injectInflater(PriceFilterView instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectPresenter(
      PriceFilterView instance, FilterPostsPricePresenter presenter) {
    instance.presenter = presenter;
  }
}
