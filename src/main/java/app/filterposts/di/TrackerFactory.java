package app.filterposts.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import di.CyvoRaComponent;
import base.BaseActivity;

/**
 * Forwards to the module and throws NullPointerException if it returns null.
 */
public final class TrackerFactory {
    public static CyvoRaComponent provideTracker(BaseActivity baseActivity, CyvoRaComponent.ComponentFactory factoryString) {
        return checkNotNullFromProvides(FilterPostsViewModelModule.Companion.provideViewModel(baseActivity,factoryString));
    }


}
