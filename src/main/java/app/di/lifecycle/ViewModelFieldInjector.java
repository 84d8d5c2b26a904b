package app.di.lifecycle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import app.di3.ObjectWatcher;

/**
 * Each setter writes one field of the activity directly. The fields must stay visible to this
 * package.
 */
public final class ViewModelFieldInjector<T extends m_2 & EditProfileFeature> {
    /**
     * Injects 'viewModelProviderFactory' into this 'viewModelActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setViewModelProviderFactory(EventLogger<T> viewModelActivity, h_2 viewModelProviderFactory) {
        // Stores the factory as given, with no null check.
        viewModelActivity.viewModelProviderFactory = viewModelProviderFactory;
    }

    /**
     * Injects 'router' into this 'viewModelActivity'.
     */
    public static <T extends m_2 & EditProfileFeature> void setViewModelRouter(EventLogger<T> viewModelActivity, ObjectWatcher router) {
        viewModelActivity.router = router;
    }
}
