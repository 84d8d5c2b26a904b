/*
 * Supplies InAppNotificationSettingsView for Dagger from InAppNotificationFragment.FragmentModule.
 * get() delegates to the static provideViewViewProvider, which calls provideView() on the module
 * on every call and rejects a null result with a NullPointerException through
 * checkNotNullFromProvides.
 */
package com.zenrizo.clean.presentation.settings.inappnotification;

import notificationview.InAppNotificationSettingsView;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class InAppNotificationProvider implements Factory<InAppNotificationSettingsView> {

    public InAppNotificationProvider(InAppNotificationFragment.FragmentModule module) {
        this.module = module;
    }

    @Override
    public InAppNotificationSettingsView get() {
        return provideViewViewProvider(module);
    }

    public static InAppNotificationSettingsView provideViewViewProvider(
            InAppNotificationFragment.FragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    private final InAppNotificationFragment.FragmentModule module;
}
