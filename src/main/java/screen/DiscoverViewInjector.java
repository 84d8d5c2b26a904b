package screen;

import com.b21.feature.discover.presentation.DiscoverPresenter;
import com.b21.feature.discover.presentation.DiscoverViewImpl;

/**
 * Writes the presenter straight into the DiscoverViewImpl's field, overwriting any earlier one.
 */
public final class DiscoverViewInjector {

    public static void injectPresenter(DiscoverViewImpl instance, DiscoverPresenter presenter) {
        instance.presenter = presenter;
    }
}
