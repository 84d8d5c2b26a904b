/*
 * Maps user wishes to actions based on the current state; a scroll wish leads to pagination only
 * while data is shown and a next page exists.
 */
package feature.breakdown

class BreakdownReducer : (BreakdownWish, BreakdownState) -> BreakdownAction? {
    override fun invoke(wish: BreakdownWish, state: BreakdownState): BreakdownAction? {
        return when (wish) {
            is BreakdownWish.RecyclerViewScroll -> when (state) {
                is BreakdownState.Data -> {
                    val totalItems = state.page.data.size
                    // Asks for the next page once the scroll reaches the last three items
                    val lastVisible = state.page.next?.let { nextPage ->
                        if (totalItems > 0 && totalItems - 3 <= wish.lastVisibleItemPosition) {
                            BreakdownAction.Paginate(nextPage)
                        } else {
                            null
                        }
                    }
                    lastVisible
                }
                else -> null
            }
            is BreakdownWish.RefreshWish -> BreakdownAction.RefreshAction
            is BreakdownWish.LoadWish -> BreakdownAction.LoadingAction
        }
    }
}
