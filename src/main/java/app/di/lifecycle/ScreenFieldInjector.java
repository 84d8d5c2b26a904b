/*
 * Static setters store a Lifecycle in screenFactory and an ObjectWatcher in router on a
 * PresenterView instance. Each performs one field assignment without null checks, so either may
 * run first and a later call replaces the earlier value.
 */
package app.di.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.di3.ObjectWatcher;
import lifecycle.PresenterView;

public final class ScreenFieldInjector<T extends LifecycleObserver & Presenter> {
    /**
     * Injects 'screenFactory' into this 'screenActivity'.
     */
    public static <T extends LifecycleObserver & Presenter> void setScreenFactory(PresenterView<T> screenActivity, Lifecycle screenFactory) {
        screenActivity.screenFactory = screenFactory;
    }

    /**
     * Injects 'router' into this 'screenActivity'.
     */
    public static <T extends LifecycleObserver & Presenter> void setScreenRouter(PresenterView<T> screenActivity, ObjectWatcher router) {
        screenActivity.router = router;
    }
}
