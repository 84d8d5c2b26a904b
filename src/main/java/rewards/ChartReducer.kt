/*
 * Turns a rewards effect and the current chart state into a chart result. Only an Empty effect
 * produces a result with content, a ChartError built from the state's values. Initial, Error and
 * Content are ignored, and a null or any other effect yields null.
 */
package rewards

import app.model.Page

class ChartReducer : (SuperLinksRewardsAction?, SuperLinksRewardsEffect?, ChartState) -> ChartResult? {
    /**
     * Non-Data states have no loaded data, so the Empty branch fills in empty Pages with null
     * second and third arguments and an empty summary list. A Data state's newPageRewards is
     * nullable, and a null value is replaced the same way.
     */
    override fun invoke(
            action: SuperLinksRewardsAction?,
            effect: SuperLinksRewardsEffect?,
            state: ChartState): ChartResult? =
        when (effect) {
            is SuperLinksRewardsEffect.Initial -> ChartResult.IgnoredResult
            is SuperLinksRewardsEffect.Error -> ChartResult.IgnoredResult
            is SuperLinksRewardsEffect.Empty ->
                ChartResult.ChartError(
                    dateFrom = state.dateFrom,
                    dateTo = state.dateTo,
                    aggregateByQuery = state.aggregateByQuery,
                    sortBy = state.sortBy,
                    rewardsType = state.rewardsType,
                    pageRewards = (state as? ChartState.Data)?.pageRewards ?: Page(emptyList(), null, null),
                    listSummary = (state as? ChartState.Data)?.listSummary ?: emptyList(),
                    newPageRewards = (state as? ChartState.Data)?.newPageRewards ?: Page(emptyList(), null, null),
                )
            is SuperLinksRewardsEffect.Content -> ChartResult.IgnoredResult
            else -> null
        }
}
