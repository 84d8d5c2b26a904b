/*
 * A stacked bar chart view for reward amounts per period, built on MPAndroidChart's BarChart, with
 * paging arrows, a currency label, an empty-state text and a totals breakdown. Construction
 * inflates the layout and fixes all axis and interaction styling. setRewards is the main entry
 * point: it turns each reward into a two-segment bar, stores the list, updates the axis, labels
 * and empty state, then fills the breakdown. Each arrow click pushes an event into relayClicks and
 * then calls paginateListener, so callers can react through either channel.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.StackedValueFormatter
import bindings.bindView
import charts.MultiLineLabelRenderer
import com.zenrizo.R
import app.rewards.component.ResourceIds
import java.util.Locale

class NewChart(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    internal val chart by bindView<BarChart>(ResourceIds.chart)
    private val leftArrow by bindView<ImageView>(ResourceIds.leftArrow)
    private val rightArrow by bindView<ImageView>(ResourceIds.rightArrow)
    private val moneyLabel by bindView<TextView>(ResourceIds.moneyLabel)
    internal val breakdown by bindView<NewBreakdownView>(ResourceIds.breakdown)
    private val emptyText by bindView<TextView>(ResourceIds.emptyText)


    /**
     * Holds the last list passed to setRewards, in the same order as the bars, so bar x value i
     * corresponds to currentData[i].
     */
    var currentData: List<ChartItem> = emptyList()
    /**
     * Reset to null on every setRewards; nothing else in this class assigns it.
     */
    var selectedItem: ChartItem? = null

    /**
     * A PublishRelay by default, so events emitted before anyone subscribes are dropped. Being a
     * var, a caller can swap in its own relay.
     */
    var relayClicks: com.jakewharton.rxrelay2.Relay<ChartEvent> = com.jakewharton.rxrelay2.PublishRelay.create()


    /**
     * Runs after the arrow's event has been pushed to the relay. The default does nothing.
     */
    var paginateListener: () -> Unit = {}

    /**
     * The last data set given to applyDataSet; it is null until the first setRewards.
     */
    var dataSet: BarDataSet? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.newChart, this, true)
        leftArrow.setOnClickListener { onLeftArrowClick(it) }
        rightArrow.setOnClickListener { onRightArrowClick(it) }
        with(chart) {
            setFitBars(true)
            legend.setEnabled(false)
            description.setEnabled(false)
            // Highlights the whole stacked bar rather than one segment, so a tap selects a period,
            // not confirmed versus on-hold.
            setHighlightFullBarEnabled(true)
            setDoubleTapToZoomEnabled(false)
            // Dragging, scaling and zoom are all off; moving between periods happens only through
            // the arrows.
            setDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setXAxisRenderer(
                MultiLineLabelRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
                )
            )
            // Reserves extra space below the plot for the x-axis labels drawn by the renderer set
            // above.
            setExtraBottomOffset(50f)
            setOnChartValueSelectedListener(ChartSelectionListener(this@NewChart))
        }

        with(chart.xAxis) {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setTextSize(14f)
            setTextColor(ContextCompat.getColor(chart.context, R.color.chartLabel))
        }

        // The left axis is pinned at 0 but hidden, while the right axis carries the visible scale
        // and the dashed grid.
        with(chart.axisLeft) {
            setAxisMinimum(0f)
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
        }

        with(chart.axisRight) {
            setDrawAxisLine(false)
            setAxisMinimum(0f)
            setGranularity(1f)
            setTextColor(ContextCompat.getColor(chart.context, R.color.chartLabel))
            setGridColor(ContextCompat.getColor(chart.context, R.color.chartLine))
            enableGridDashedLine(20f, 5f, 0f)
            setGridLineWidth(1f)
            // This label count is the starting value; setAxis replaces it on each setRewards.
            setLabelCount(3)
        }

    }

    private fun onLeftArrowClick(view: View) {
        relayClicks.accept(ChartEvent.LeftArrowClick)

        paginateListener.invoke()
    }

    private fun onRightArrowClick(view: View) {
        relayClicks.accept(ChartEvent.RightArrowClick)
        paginateListener.invoke()
    }

    private fun applyDataSet(dataSet: BarDataSet) {
        this@NewChart.dataSet = dataSet
        dataSet.setHighLightColor(-1)
        val data = BarData(dataSet).also { data ->
            data.setBarWidth(0.3f)
            data.setDrawValues(false)
            data.setValueFormatter(StackedValueFormatter(true, "", 1))

        }
        chart.setData(data)
    }

    /**
     * Called with true when rewards.currencyOf() returns null. In that case the right axis minimum
     * is forced to 1 with exactly two forced labels. Otherwise the minimum set to 0 in init is
     * cleared, so the chart derives it from the data, and up to three unforced labels are drawn.
     */
    private fun setAxis(zeroAmounts: Boolean) {
        if (zeroAmounts) {
            chart.axisRight.setAxisMinimum(1f)
            chart.axisRight.setLabelCount(2, true)
        } else {
            chart.axisRight.resetAxisMinimum()
            chart.axisRight.setLabelCount(3, false)
        }
    }

    /**
     * Stores the list and clears the selection, then starts a 400 ms ease-out Y animation.
     * setRewards calls this before applyDataSet hands the chart its data.
     */
    private fun setData(rewards: List<ChartItem>) {
        currentData = rewards
        selectedItem = null
        chart.animateY(
            400,
            Easing.EaseOutQuad
        )
    }

    private fun setEmptyTextVisible(visible: Boolean) {
        // Kept in step with the empty text, so emptyChart always mirrors whether that text was
        // last shown.
        emptyChart = visible
        if (visible) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    var emptyChart = true

    fun hideRightArrow() {
        rightArrow.visibility = View.GONE
    }


    fun showRightArrow() {
        rightArrow.visibility = View.VISIBLE
    }

    fun setRewards(rewards: List<ChartItem.ChartRewards>) {
        // Clears any highlight first, because old bar indices would point at different periods in
        // the new list.
        chart.highlightValues(null)

        // Each reward becomes one stacked entry at x equal to its index, with confirmed as the
        // bottom segment and on-hold on top; a null price counts as 0. For example, index 2 with
        // confirmed 12.5 and onHold null gives BarEntry(2f, [12.5f, 0f]).
        val confirmedAndHoldEntries = rewards.mapIndexed { index, item ->
            val confirmedAmount = item.confirmed?.amount?.toFloat() ?: 0f
            val onHoldAmount = item.onHold?.amount?.toFloat() ?: 0f
            BarEntry(index.toFloat(), floatArrayOf(confirmedAmount, onHoldAmount))
        }

        val barDataSet = BarDataSet(confirmedAndHoldEntries, "rewards")

        setData(rewards)

        val currency = rewards.currencyOf()

        if (currency != null) {
            moneyLabel.visibility = View.VISIBLE
            moneyLabel.text =
                context.getString(R.string.moneyLabelFormat, currency.getSymbol(Locale.getDefault()))
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when no currency is found.
            moneyLabel.visibility = View.INVISIBLE
        }

        setAxis(currency == null)

        setEmptyTextVisible(rewards.hasNoValues())

        // Colors apply to stack segments in array order, so the first color goes to confirmed and
        // the second to on-hold.
        barDataSet.setColors(
            listOf(
                ContextCompat.getColor(context, R.color.chartConfirmed),
                ContextCompat.getColor(context, R.color.chartOnHold)
            )
        )

        applyDataSet(barDataSet)

        // Label positions match entry x values, so bar i shows rewards[i].date.format().
        chart.xAxis.setValueFormatter(IndexAxisValueFormatter(rewards.map { it.date.format() }))

        // The breakdown reflects the whole list passed in, not the selected bar; sumDataPoints is
        // evaluated once for each of the two fields.
        breakdown.setAmounts(
            rewards.sumDataPoints().confirmed,
            rewards.sumDataPoints().onHold
        )
    }

}
