package ui.logo;

import com.b21.feature.discover.filter.FilterButtonsPresenter;
import com.b21.feature.discover.filter.FilterButtonsView;

/**
 * Sets the filter buttons view's presenter field directly; a later call replaces the earlier one.
 */
public final class FilterButtonsInjector {
  public static void injectPresenter(FilterButtonsView instance, FilterButtonsPresenter presenter) {
    instance.presenter = presenter;
  }
}
