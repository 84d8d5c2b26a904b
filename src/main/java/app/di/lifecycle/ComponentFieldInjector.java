/*
 * Static setters write a Lifecycle into componentFactory and an ObjectWatcher into router on a
 * Contest instance. Each is one field assignment with no null check, so call order is free and a
 * repeated call overwrites the earlier value.
 */
package app.di.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.di3.ObjectWatcher;

public final class ComponentFieldInjector<T extends LifecycleObserver & EditProfileFeature> {
    /**
     * Injects 'componentFactory' into this 'componentActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setComponentFactory(Contest<T> componentActivity, Lifecycle componentFactory) {
        componentActivity.componentFactory = componentFactory;
    }

    /**
     * Injects 'router' into this 'componentActivity'.
     */
    public static <T extends LifecycleObserver & EditProfileFeature> void setComponentRouter(Contest<T> componentActivity, ObjectWatcher router) {
        componentActivity.router = router;
    }
}
