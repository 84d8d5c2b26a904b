/*
 * Supplies SettingsScreen for Dagger by asking the stored SettingsView.SettingsViewModule for its
 * view on each get(). Through checkNotNullFromProvides, a null from getView() fails with a
 * NullPointerException instead of being injected.
 */
package com.zenrizo.clean.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProvider implements Factory<SettingsScreen> {

    public SettingsProvider(SettingsView.SettingsViewModule module) {
        this.module = module;
    }

    @Override
    public SettingsScreen get() {
        return provideViewViewProvider(module);
    }

    public static SettingsScreen provideViewViewProvider(
            SettingsView.SettingsViewModule module) {
        return Preconditions.checkNotNullFromProvides(module.getView());
    }

    private final SettingsView.SettingsViewModule module;
}
