/*
 * Maps view intents to actions using the current state. Query updates and clears pass straight
 * through, while scrolls become Scroll actions only when search results are shown.
 */
package app.brands.search

internal class WishToActionMapper : Function2<SearchIntent, BrandsState, BrandSearchAction?> {
    override fun invoke(wish: SearchIntent, state: BrandsState): BrandSearchAction? =
            when (wish) {
                is SearchIntent.UpdateQuery -> BrandSearchAction
                        .UpdateQuery(wish.query)
                is SearchIntent.Scroll -> scrollActionFor(wish.lastVisiblePosition, state)
                is SearchIntent.ClearIntent-> BrandSearchAction.StartLoading
            }

    /**
     * Outside Data there is no next-page link or result count, so scrolling yields no action. In
     * Data, the action carries the page's next link and loaded item count.
     */
    private fun scrollActionFor(lastVisiblePosition: Int, state: BrandsState): BrandSearchAction? =
            if (state is BrandsState.Data) {
                BrandSearchAction.Scroll(lastVisiblePosition,
                                                    state.resultsPage.next,
                                                    state.resultsPage.data.size)
            } else {
                null
            }
}
