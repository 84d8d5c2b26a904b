/*
 * Picks the currency for a list of reward chart items, taking the first on-hold currency and then
 * the first confirmed one, and checks whether the list holds no positive amounts.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import java.util.Currency

internal fun List<ChartItem.ChartRewards>.currencyOf() =
    findCurrency(this)

internal fun List<ChartItem.ChartRewards>.hasNoValues() =
    allValuesZero(this)

private fun findCurrency(items: List<ChartItem.ChartRewards>): Currency? {
    val onHoldCurrency = items.firstOrNull { it.onHold?.currency != null }?.onHold?.currency
    return onHoldCurrency ?: items.firstOrNull { it.confirmed?.currency != null }?.confirmed?.currency
}

private fun allValuesZero(items: List<ChartItem.ChartRewards>): Boolean {
    items.forEach {
        // Missing amounts count as 0, and only a value above 0 ends the check, so a list of zeros
        // and negatives still counts as having no values.
        val confirmed = it.confirmed?.amount?.toFloat() ?: 0f
        if (confirmed > 0f) return false
        val onHold = it.onHold?.amount?.toFloat() ?: 0f
        if (onHold > 0f) return false
    }
    return true
}
