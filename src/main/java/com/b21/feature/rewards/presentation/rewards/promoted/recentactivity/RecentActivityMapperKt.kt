/*
 * Converts a ZalneRelState into the RecentActivityState that the recent-activity view renders.
 * mapState picks the result by case, and for data it passes the page's performance entries to
 * buildActivityItems. That builder emits one header made from the first entry. It then emits one
 * item per distinct summary date, in the order each date first appears, with that date's summed
 * sales count and summed reward amount. hasMoreItems is true when the page's next value is
 * non-null.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

import app.model.Price
import app.payout.RewardsPerformance
import org.threeten.bp.Instant
import java.math.BigDecimal
import java.util.Currency
import zalnerel.ZalneRelState
import rewards.recentactivity.RecentActivityItem

fun ZalneRelState.toState(): RecentActivityState {
    return mapState(this)
}

/**
 * Returns an empty list for empty data, so no header is added in that case either.
 */
private fun buildActivityItems(data: List<RewardsPerformance>): List<RecentActivityItem> {
    return ArrayList<RecentActivityItem>()
        .apply {
            if (data.isNotEmpty()) {
                add(RecentActivityItem.Header(data.first()))
                // LinkedHashMap keeps dates in first-seen order, and a null summary date throws
                // via !!. For example, entries dated A, B, A give group A with two entries, then
                // group B.
                val list = data
                    .fold(LinkedHashMap<Instant, MutableList<RewardsPerformance>>()) { acc, item ->
                        acc.getOrPut(item.rewardsSummary.date!!) { ArrayList() }.add(item)
                        acc
                    }
                    .map {
                        // Adds salesReturned and salesConfirmed over every entry of the date.
                        // For example, entries (2, 3) and (1, 0) give 6.
                        val clicks = it.value
                            .fold(0) { acc, item ->
                                acc + item.rewardsSummary.salesReturned +
                                    item.rewardsSummary.salesConfirmed
                            }
                        // Each entry adds rewardsConfirmed plus rewardsOnHold, or zeroAmount when
                        // rewardsConfirmed is null. reduce never sees an empty list because every
                        // group holds at least one entry. The result keeps the first entry's
                        // currency, and amounts are added without conversion.
                        val salesVal = it.value
                            .map { performance ->
                                val confirmed = performance.rewardsSummary.rewardsConfirmed
                                    ?.run {
                                        // This throws if rewardsOnHold is null while
                                        // rewardsConfirmed is set, and copy keeps the confirmed
                                        // price's currency.
                                        copy(amount = amount + performance.rewardsSummary.rewardsOnHold!!.amount)
                                    } ?: zeroAmount()
                                confirmed
                            }
                            .reduce { acc, price -> acc.copy(amount = acc.amount + price.amount) }
                        RecentActivityItem.Item(it.key, clicks, salesVal)
                    }
                addAll(list)
            }
        }
}

/**
 * Stands in for entries with no confirmed reward: a zero amount in EUR.
 */
private fun zeroAmount() = Price(BigDecimal(0), Currency.getInstance("EUR"))

private fun mapState(state: ZalneRelState): RecentActivityState {
    return when (state) {
        is ZalneRelState.LoadingState -> RecentActivityState.Loading
        is ZalneRelState.FailedState -> RecentActivityState.Error
        is ZalneRelState.Data -> {
            val recentActivityItemList = buildActivityItems(state.page.data)
            RecentActivityState.Data(recentActivityItemList, state.page.next != null, state.userStatus)
        }
        // Refreshing shows the same Loading state as the first load, and RecentActivityState.Empty
        // is never produced by this mapping.
        ZalneRelState.RefreshingState -> RecentActivityState.Loading
    }
}
