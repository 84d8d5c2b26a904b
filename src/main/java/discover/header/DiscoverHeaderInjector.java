package discover.header;

import com.b21.feature.discover.highlights.DiscoverHighlightsCustomView;
import com.b21.feature.discover.highlights.DiscoverHighlightsPresenter;

/**
 * Sets the highlights header's presenter field directly; a later call replaces the earlier one.
 */
public final class DiscoverHeaderInjector {
  public static void injectPresenter(DiscoverHighlightsCustomView instance, DiscoverHighlightsPresenter presenter) {
    instance.presenter = presenter;
  }
}
