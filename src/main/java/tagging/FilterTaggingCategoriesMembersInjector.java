package tagging;

import android.view.LayoutInflater;
import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesPresenter;
import com.zenrizo.clean.presentation.tagging.FilterTaggingCategoriesView;

/**
 * Sets FilterTaggingCategoriesView's injected fields, one method a field, in the order the view
 * declares them (its component calls them by these names).
 */
public final class FilterTaggingCategoriesMembersInjector {
  public static void injectPresenter(FilterTaggingCategoriesView instance,
      FilterTaggingCategoriesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutInflater(FilterTaggingCategoriesView instance,
      LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectGlideRequestManager(FilterTaggingCategoriesView instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
