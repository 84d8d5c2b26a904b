/*
 * Sets UserListToolbarView fields from outside the class, one static setter per field.
 */
package app.people.adapter;

import android.app.Activity;

import app.di2.AppComponent;

import app.di3.ObjectWatcher;

public final class ScreenInjector {

    public static void setActivity(UserListToolbarView view, Activity activity) {
        view.activity = activity;
    }

    /**
     * Stores the AppComponent in the view's component field.
     */
    public static void setRouter(UserListToolbarView view, AppComponent component) {
        view.component = component;
    }

    public static void setSession(UserListToolbarView view, ObjectWatcher watcher) {
        view.refWatcher = watcher;
    }

    /**
     * Stores the UserListType in the view's type field.
     */
    public static void setCallback(UserListToolbarView view, UserListToolbarView.UserListType type) {
        view.type = type;
    }

    /**
     * The title string is stored in the view's username field.
     */
    public static void setTitle(UserListToolbarView view, String title) {
        view.username = title;
    }
}
