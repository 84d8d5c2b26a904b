/*
 * Static setters fill four fields of a SettingsView: the LayoutInflater goes to inflater, the
 * Lifecycle to lifecycle via injectViewModelFactory, the SettingsPresenter to presenter and the
 * ObjectWatcher to refWatcher via injectRouter. Each is one assignment with no null check.
 */
package app.settings.di;

import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;

import com.zenrizo.clean.presentation.settings.SettingsPresenter;
import com.zenrizo.clean.presentation.settings.SettingsView;

import app.di3.ObjectWatcher;

public final class SettingsFieldInjector {
    public static void injectLayoutInflater(SettingsView target, LayoutInflater instance) {
        target.inflater = instance;
    }

    public static void injectViewModelFactory(SettingsView target, Lifecycle instance) {
        target.lifecycle = instance;
    }

    public static void injectPresenter(SettingsView target, SettingsPresenter instance) {
        target.presenter = instance;
    }

    public static void injectRouter(SettingsView target, ObjectWatcher instance) {
        target.refWatcher = instance;
    }
}
