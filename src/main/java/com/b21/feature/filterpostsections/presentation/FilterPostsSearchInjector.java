/*
 * Sets a SearchFilterView's fields: injectSearchTracker stores a FilterPostsView as its listener,
 * and injectSearchPresenter stores the search presenter.
 */
package com.b21.feature.filterpostsections.presentation;

public final class FilterPostsSearchInjector {
  public static void injectSearchTracker(SearchFilterView instance, FilterPostsView listener) {
    instance.listener = listener;
  }

  public static void injectSearchPresenter(
      SearchFilterView instance, FilterPostsSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
