/*
 * Supplies the EventSource for Dagger from FollowingScreen.FollowingTabs.Companion.getTab(). It
 * keeps no state, reads the tab anew on each get(), and rejects null.
 */
package com.zenrizo.clean.presentation.user.following;

import app.analytics2.EventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingProvider implements Factory<EventSource> {

    @Override
    public EventSource get() {
        return provideEventSourceProvider();
    }

    public static EventSource provideEventSourceProvider() {
        return Preconditions.checkNotNullFromProvides(FollowingScreen.FollowingTabs.Companion.getTab());
    }
}
