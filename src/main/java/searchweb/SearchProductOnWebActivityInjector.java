package searchweb;

import com.zenrizo.clean.presentation.share.SearchProductOnWebActivity;
import com.zenrizo.clean.presentation.share.SearchProductOnWebPresenter;

/**
 * Sets SearchProductOnWebActivity's injected presenter under the name its component calls.
 */
public final class SearchProductOnWebActivityInjector {
  public static void injectPresenter(SearchProductOnWebActivity instance,
      SearchProductOnWebPresenter presenter) {
    instance.presenter = presenter;
  }
}
