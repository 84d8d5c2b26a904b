/*
 * Commands the actor runs: first load, refresh, next page by URL, and a profile-view event.
 */
package app.discover

sealed class DiscoverAction {

    object Load : DiscoverAction()
    object Refresh : DiscoverAction()
    data class Paginate(val nextPage: String) : DiscoverAction()
    data class SendProfileViewedEvent(val userId: String, val position: Int) : DiscoverAction()

}
