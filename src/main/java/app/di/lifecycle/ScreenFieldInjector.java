package app.di.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.di3.ObjectWatcher;

/**
 * Assigns the activity's fields directly, so they must stay accessible from this package.
 */
public final class ScreenFieldInjector<T extends LifecycleObserver & EditProfileFeature> {
    /**
     * Injects 'screenFactory' into this 'screenActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setScreenFactory(EditProfileNews<T> screenActivity, Lifecycle screenFactory) {
        screenActivity.screenFactory = screenFactory;
    }

    /**
     * Injects 'router' into this 'screenActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setScreenRouter(EditProfileNews<T> screenActivity, ObjectWatcher router) {
        screenActivity.router = router;
    }
}
