/*
 * Static setters write a Lifecycle into viewModelFactory and an ObjectWatcher into router on a
 * LifecycleView instance. Each is a single assignment with no null check, so calls can come in any
 * order and a repeat overwrites.
 */
package app.di.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.di3.ObjectWatcher;
import lifecycle.LifecycleView;

public final class FragmentFieldInjector<T extends LifecycleObserver & Presenter> {
    /**
     * Injects 'viewModelFactory' into this 'fragment'.
     */
    public static <T extends LifecycleObserver & Presenter> void setViewModelFactory(LifecycleView<T> fragment, Lifecycle viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Injects 'router' into this 'fragment'.
     */
    public static <T extends LifecycleObserver & Presenter> void setRouter(LifecycleView<T> fragment, ObjectWatcher router) {
        fragment.router = router;
    }
}
