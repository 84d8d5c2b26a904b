package app.di.lifecycle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import app.di3.ObjectWatcher;

/**
 * Writes the target's fields directly, so those fields must stay visible to this package.
 */
public final class FragmentFieldInjector<T extends m_2 & EditProfileFeature> {
    /**
     * Injects 'viewModelFactory' into this 'fragment'.
     */
    public static <T extends m_2 & EditProfileFeature> void setViewModelFactory(BrandsFilterFeature<T> fragment, h_2 viewModelFactory) {
        // Sets the fragment's viewModelFactory field with no null check.
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Injects 'router' into this 'fragment'.
     */
    public static <T extends m_2 & EditProfileFeature> void setRouter(BrandsFilterFeature<T> fragment, ObjectWatcher router) {
        fragment.router = router;
    }
}
