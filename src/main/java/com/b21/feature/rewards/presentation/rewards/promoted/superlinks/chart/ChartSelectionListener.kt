package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import com.github.mikephil.charting.data.Entry as j_2
import com.github.mikephil.charting.highlight.Highlight as c_2
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as d_2

internal class ChartSelectionListener(private val chart: NewChart) : d_2 {

    private fun clearSelection() {
        chart.selectedItem = null
    }

    /**
     * With nothing selected, focus is dropped only on a non-empty chart, but the selection is
     * always cleared.
     */
    override fun a() {
        if (!chart.isEmptyChart) {
            chart.relayClicks.accept(ChartEvent.Focus(false))
        }
        clearSelection()
    }

    override fun b(e: j_2, highlight: c_2?) {
        val point = chart.dataSet!!.Y().find { it.f() == e.f() }
        // Only a positive y value on a non-empty chart selects; zero or missing points clear the
        // selection.
        val isDataPointOnChart = chart.isEmptyChart.not() && (point?.c() ?: 0f) > 0f

        when (isDataPointOnChart) {
            true -> {
                chart.relayClicks.accept(ChartEvent.Focus(true))
                // The x value is the index into currentData; the cast below assumes every entry is
                // a RewardsItem.
                chart.selectedItem = chart.currentData[point!!.f().toInt()]
                with(chart.selectedItem!!) {
                    val itemSelected = this as ChartItem.RewardsItem
                    val breakdownView = chart.breakdownOf()
                    breakdownView.updateSelection(
                        itemSelected.confirmed,
                        itemSelected.onHold
                    )
                }
            }
            else -> clearSelection()
        }

        // A selection passes every other point to o; otherwise an empty array is passed.
        chart.chartOf().o(
            when (isDataPointOnChart) {
                true -> chart.dataSet!!.Y().filter { it.f() != e.f() }.map { e ->
                    c_2(e.f(), e.c(), 0)
                }.toTypedArray()
                else -> emptyList<c_2>().toTypedArray()
            }
        )
    }
}
