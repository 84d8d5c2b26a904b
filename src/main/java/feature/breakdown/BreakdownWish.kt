/*
 * Inputs from the screen: a scroll position, a refresh request or a load request.
 */
package feature.breakdown

sealed class BreakdownWish {
    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : BreakdownWish()
    object RefreshWish : BreakdownWish()
    object LoadWish : BreakdownWish()
}
