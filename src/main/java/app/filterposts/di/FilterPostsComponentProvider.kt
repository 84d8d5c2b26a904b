/*
 * Exposes the filter-posts component to callers that only hold this interface.
 */
package app.filterposts.di

interface FilterPostsComponentProvider {
    fun component(): FilterPostsComponent
}
