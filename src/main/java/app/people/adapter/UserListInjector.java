/*
 * Writes dependencies straight into UserListScreen fields, one static setter per field.
 */
package app.people.adapter;

import androidx.lifecycle.Lifecycle;

import app.di3.ObjectWatcher;

import com.zenrizo.clean.presentation.user.UserListPresenter;
import com.bumptech.glide.RequestManager;

public final class UserListInjector {

    /**
     * Stores the given Lifecycle in the screen's lifecycle field.
     */
    public static void setLifecycleOwner(final UserListScreen instance, final Lifecycle lifecycleOwner) {
        instance.lifecycle = lifecycleOwner;
    }

    public static void setPresenter(final UserListScreen instance, final UserListPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The ObjectWatcher passed as sessionId is stored in the screen's refWatcher field.
     */
    public static void setSession(final UserListScreen instance, final ObjectWatcher sessionId) {
        instance.refWatcher = sessionId;
    }

    /**
     * Stores the given Glide RequestManager on the screen as it is.
     */
    public static void setRequestManager(final UserListScreen instance, final RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
