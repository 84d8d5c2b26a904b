/*
 * Maps each wish to an action to run, or null when nothing should run given the current state;
 * refresh and profile-view wishes always map straight through.
 */
package app.discover

class DiscoverReducer : (DiscoverWish, DiscoverState) -> DiscoverAction? {

    override fun invoke(wish: DiscoverWish, state: DiscoverState): DiscoverAction? =
        when (wish) {
            is DiscoverWish.Refresh -> DiscoverAction.Refresh
            is DiscoverWish.RecyclerViewScroll -> when (state) {
                is DiscoverState.Data -> {
                    // With 20 items, position 17 gives 20 - 3 <= 17 and paginates while 16 does
                    // not; an empty list or a missing next link never paginates.
                    val itemsCount = state.page.data.size
                    val nextPage = state.page.next

                    // Paginates once one of the last three items is visible
                    if (itemsCount > 0 && nextPage != null && itemsCount - 3 <= wish.lastVisibleItemPosition)
                        DiscoverAction.Paginate(nextPage)
                    else null
                }
                else -> null
            }
            is DiscoverWish.SendProfileViewedEvent ->
                DiscoverAction.SendProfileViewedEvent(wish.userId, wish.position)
        }

}
