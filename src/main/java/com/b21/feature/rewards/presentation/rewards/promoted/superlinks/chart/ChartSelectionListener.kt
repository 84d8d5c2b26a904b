/*
 * Reacts to taps on the chart. A tap on a point with a positive value marks the chart focused,
 * stores the matching item as the selection and shows its confirmed and on-hold amounts in the
 * breakdown. Any other tap clears the selection and resets the highlights.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class ChartSelectionListener(private val chart: NewChart) : OnChartValueSelectedListener {

    private fun clearSelection() {
        chart.selectedItem = null
    }

    override fun onNothingSelected() {
        // An empty chart sends no unfocus event but still clears the selection.
        if (!chart.emptyChart) {
            chart.relayClicks.accept(ChartEvent.ChartFocused(false))
        }
        clearSelection()
    }

    override fun onValueSelected(e: Entry, highlight: Highlight?) {
        val point = chart.dataSet!!.getValues().find { it.x == e.x }
        // A point with zero or no value counts as a miss, just like a tap on an empty chart.
        val isDataPointOnChart = chart.emptyChart.not() && (point?.y ?: 0f) > 0f

        when (isDataPointOnChart) {
            true -> {
                chart.relayClicks.accept(ChartEvent.ChartFocused(true))
                // The point's x is used as an index into currentData, so x values must match item
                // positions. The cast below expects a rewards item.
                chart.selectedItem = chart.currentData[point!!.x.toInt()]
                with(chart.selectedItem!!) {
                    val itemSelected = this as ChartItem.ChartRewards
                    val breakdownView = chart.breakdown
                    breakdownView.setAmounts(
                        itemSelected.confirmed,
                        itemSelected.onHold
                    )
                }
            }
            else -> clearSelection()
        }

        // A selection passes every other point to highlightValues; otherwise an empty array is
        // passed.
        chart.chart.highlightValues(
            when (isDataPointOnChart) {
                // Highlights every point except the tapped one, all in dataset 0. For example,
                // tapping x=2 of seven points highlights the other six.
                true -> chart.dataSet!!.getValues().filter { it.x != e.x }.map { e ->
                    Highlight(e.x, e.y, 0)
                }.toTypedArray()
                else -> emptyList<Highlight>().toTypedArray()
            }
        )
    }
}
