/*
 * Implemented by the Application so getDiscoverComponent can reach the component.
 */
package app.discover.di

interface DiscoverComponentProvider {
    val discoverComponent: DiscoverComponent
}
