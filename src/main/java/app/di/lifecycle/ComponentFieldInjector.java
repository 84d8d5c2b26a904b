package app.di.lifecycle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import app.di3.ObjectWatcher;

/**
 * Assigns the activity's fields directly. Those fields must remain accessible from this package
 * for it to compile.
 */
public final class ComponentFieldInjector<T extends m_2 & EditProfileFeature> {
    /**
     * Injects 'componentFactory' into this 'componentActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setComponentFactory(Contest<T> componentActivity, h_2 componentFactory) {
        componentActivity.componentFactory = componentFactory;
    }

    /**
     * Injects 'router' into this 'componentActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setComponentRouter(Contest<T> componentActivity, ObjectWatcher router) {
        componentActivity.router = router;
    }
}
