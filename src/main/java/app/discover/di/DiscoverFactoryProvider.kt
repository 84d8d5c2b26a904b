/*
 * Supplies the factory that creates DiscoverPresenterView instances for an activity.
 */
package app.discover.di

interface DiscoverFactoryProvider {
    fun discoverPresenterViewFactory(): DiscoverPresenterView.Factory
}
