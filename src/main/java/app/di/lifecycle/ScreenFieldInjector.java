package app.di.lifecycle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import app.di3.ObjectWatcher;

/**
 * Assigns the activity's fields directly, so they must stay accessible from this package.
 */
public final class ScreenFieldInjector<T extends m_2 & EditProfileFeature> {
    /**
     * Injects 'screenFactory' into this 'screenActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setScreenFactory(EditProfileNews<T> screenActivity, h_2 screenFactory) {
        screenActivity.screenFactory = screenFactory;
    }

    /**
     * Injects 'router' into this 'screenActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setScreenRouter(EditProfileNews<T> screenActivity, ObjectWatcher router) {
        screenActivity.router = router;
    }
}
