/*
 * Screen inputs: refresh, last visible list position on scroll, and a viewed profile.
 */
package app.discover

sealed class DiscoverWish {

    object Refresh : DiscoverWish()
    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : DiscoverWish()
    data class SendProfileViewedEvent(val userId: String, val position: Int) : DiscoverWish()

}
