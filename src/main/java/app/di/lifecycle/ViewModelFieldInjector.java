/*
 * Static setters store a Lifecycle in viewModelProviderFactory and an ObjectWatcher in router on
 * an EventLogger instance, whose type argument must be both a LifecycleObserver and an
 * EditProfileFeature. Each is one unchecked assignment, so order is free and repeats overwrite.
 */
package app.di.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.di3.ObjectWatcher;

public final class ViewModelFieldInjector<T extends LifecycleObserver & EditProfileFeature> {
    /**
     * Injects 'viewModelProviderFactory' into this 'viewModelActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setViewModelProviderFactory(EventLogger<T> viewModelActivity, Lifecycle viewModelProviderFactory) {
        viewModelActivity.viewModelProviderFactory = viewModelProviderFactory;
    }

    /**
     * Injects 'router' into this 'viewModelActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setViewModelRouter(EventLogger<T> viewModelActivity, ObjectWatcher router) {
        viewModelActivity.router = router;
    }
}
