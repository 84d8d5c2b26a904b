/*
 * Static setters that each write one dependency into one field of a LinkedAccountsLayout and do
 * nothing else. The calls can run in any order, and a field keeps its previous value until its
 * setter is called.
 */
package app.linkedaccounts;

import facebooklogin.FacebookLoginHelper;

import com.zenrizo.clean.presentation.settings.linked.LinkedAccountsPresenter;

import app.di3.ObjectWatcher;

import app.navigation.Navigator;
import androidx.lifecycle.Lifecycle;

public final class LinkedAccountsInjector {

    public static void injectTracker(LinkedAccountsLayout instance, FacebookLoginHelper facebookHelper) {
        instance.facebookHelper = facebookHelper;
    }

    public static void injectViewModelFactory(LinkedAccountsLayout instance, Lifecycle lifecycle) {
        instance.lifecycle = lifecycle;
    }

    public static void injectRepository(LinkedAccountsLayout instance, Navigator newNavigator) {
        instance.navigator = newNavigator;
    }

    public static void injectPresenter(LinkedAccountsLayout instance, LinkedAccountsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * No argument is null-checked, so a null passed to any of these setters is stored as is.
     */
    public static void injectNavigator(LinkedAccountsLayout instance, ObjectWatcher refWatcher) {
        instance.refWatcher = refWatcher;
    }

}
