package app.discover.di

import android.content.Context

/**
 * Throws ClassCastException unless the application context implements DiscoverComponentProvider.
 */
val Context.component: DiscoverComponent
    get() {
        return (applicationContext as DiscoverComponentProvider).discoverComponent
    }
