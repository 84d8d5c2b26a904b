/*
 * Builds the activity's CyvoRaNavigator through FilterPostsViewModelModule from the activity and a
 * factory, throwing if the module returns null.
 */
package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import di.CyvoRaNavigator;
import base.BaseActivity;

public final class TrackerFactory {
    public static CyvoRaNavigator provideTracker(BaseActivity baseActivity, CyvoRaNavigator.Factory factoryString) {
        return checkNotNullFromProvides(FilterPostsViewModelModule.Companion.provideViewModel(baseActivity,factoryString));
    }


}
