/*
 * Reads DiscoverComponent from the application context; the cast throws ClassCastException unless
 * the Application implements DiscoverComponentProvider.
 */
package app.discover.di

import android.content.Context

fun Context.getDiscoverComponent(): DiscoverComponent {
        return (applicationContext as DiscoverComponentProvider).discoverComponent
}
