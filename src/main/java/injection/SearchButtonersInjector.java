/*
 * Static setters that write dependencies straight into a SearchButtonersLayout's fields, one field
 * per method. Because the layout lives in another package, those fields must be visible from here.
 */
package injection;

import androidx.lifecycle.Lifecycle;

import app.core.KeyboardController;
import app.di3.ObjectWatcher;

import com.b21.feature.discover.buttoners.search.SearchButtonersLayout;
import com.b21.feature.discover.buttoners.search.SearchButtonersPresenter;
import com.bumptech.glide.RequestManager;

public final class SearchButtonersInjector {

    public static void injectNavigator(SearchButtonersLayout instance, KeyboardController keyboardHelper) {
        // Each call overwrites the field; there is no null check, so a null argument is stored as
        // is.
        instance.keyboardHelper = keyboardHelper;
    }

    public static void injectLifecycle(SearchButtonersLayout instance, Lifecycle lifecycle) {
        instance.lifecycle = lifecycle;
    }

    public static void injectPresenter(SearchButtonersLayout instance, SearchButtonersPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(SearchButtonersLayout instance, ObjectWatcher imageLoader) {
        // Stores the ObjectWatcher in the layout's refWatcher field.
        instance.refWatcher = imageLoader;
    }

    public static void injectRequestManager(SearchButtonersLayout instance, RequestManager requestManager) {
        // Stores Glide's RequestManager as given, replacing any earlier one.
        instance.requestManager = requestManager;
    }

}
