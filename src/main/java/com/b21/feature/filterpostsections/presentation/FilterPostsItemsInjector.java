/*
 * Writes an inflater and a FilterPostsItemsPresenter into a BaseFilterPostsView's fields; the two
 * methods are independent and may run in either order.
 */
package com.b21.feature.filterpostsections.presentation;

import android.view.LayoutInflater;

public final class FilterPostsItemsInjector {
  public static void injectInflater(BaseFilterPostsView instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectPresenter(
      BaseFilterPostsView instance, FilterPostsItemsPresenter presenter) {
    instance.presenter = presenter;
  }
}
