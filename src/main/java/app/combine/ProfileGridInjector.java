/*
 * Fills the fields of a CombineGridLayout one at a time: span count, Lifecycle, AppNavigator, grid
 * presenter, ObjectWatcher and Glide RequestManager. Each static method writes exactly one field
 * and none reads another, so the order of calls does not matter.
 */
package app.combine;

import com.bumptech.glide.RequestManager;
import com.zenrizo.clean.presentation.profile.grid.AbstractGridPresenter;

import app.di3.ObjectWatcher;
import app.navigation.AppNavigator;
import androidx.lifecycle.Lifecycle;

public final class ProfileGridInjector {
    /**
     * There is no range check, so zero or a negative count is stored as given.
     */
    public static void injectSpanCount(CombineGridLayout combineGridLayout, int spanCount) {
        combineGridLayout.spanCount = spanCount;
    }

    public static void injectLifecycleOwner(CombineGridLayout combineGridLayout, Lifecycle lifecycleOwner) {
        combineGridLayout.lifecycle = lifecycleOwner;
    }

    /**
     * injectAdapter stores the AppNavigator in the navigator field.
     */
    public static void injectAdapter(CombineGridLayout combineGridLayout, AppNavigator appNavigator) {
        combineGridLayout.navigator = appNavigator;
    }

    public static void injectPresenter(CombineGridLayout combineGridLayout, AbstractGridPresenter abstractGridPresenter) {
        combineGridLayout.presenter = abstractGridPresenter;
    }

    /**
     * injectNavigator stores the ObjectWatcher in refWatcher.
     */
    public static void injectNavigator(CombineGridLayout combineGridLayout, ObjectWatcher objectWatcher) {
        combineGridLayout.refWatcher = objectWatcher;
    }

    public static void injectGlide(CombineGridLayout combineGridLayout, RequestManager requestManager) {
        combineGridLayout.requestManager = requestManager;
    }
}
