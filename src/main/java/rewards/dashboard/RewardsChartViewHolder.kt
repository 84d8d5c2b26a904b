/*
 * Binds the dashboard's chart row. It uses the contest type to decide which selectors are shown,
 * hands the rewards summaries to the chart, and sets the right arrow and the displayed date range
 * from the first and last summary entries. It also builds the period filter options. User actions
 * (a rewards type choice, a period choice, opening the period dialog, and chart clicks through
 * relayClicks) are pushed as ChartEvent values onto the relay passed to bind. The overlay and
 * progress views are hidden on every bind and shown when pagination or a period choice starts, so
 * they stay visible until the adapter binds this row again.
 */
package rewards.dashboard

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import bindings.bindView

import charts.ChartKind

import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartItem
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.DateDisplayerView
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.NewChart
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.toChartData
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chartfilter.NewChartFilterView
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chartfilter.RewardsTypeSelectorView

import app.rewards.component.ResourceIds
import com.zenrizo.R

import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption

import app.extensions.addUnits
import app.extensions.yesterday

import app.optionselector.OptionSelectorData

import app.payout.RewardsSummary

import app.profiles.ContestType

class RewardsChartViewHolder(
    view: View,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(view) {

  private val chart: NewChart by bindView(ResourceIds.CHART)

  private val periodSelector: NewChartFilterView by bindView(ResourceIds.PERIOD_SELECTOR)

  private val chartOverlay: View by bindView(ResourceIds.CHART_OVERLAY)

  private val chartProgress: View by bindView(ResourceIds.CHART_PROGRESS)

  private val dateDisplayer: DateDisplayerView by bindView(ResourceIds.DATE_DISPLAYER)

  private val rewardsSelector: RewardsTypeSelectorView by bindView(ResourceIds.REWARDS_SELECTOR)

  fun bind(
      rewardsSummary: List<RewardsSummary>,
      aggregateByQuery: AggregateBy,
      sortType: SortOption,
      actionsRelay: com.jakewharton.rxrelay2.Relay<ChartEvent>,
      userStatus: ContestType
  ) {
    // WITH_SUPERLINKS shows both selectors and wires the type listener. WITH_REWARDS shows only
    // the period selector, and any other status hides both.
    when (userStatus) {
      ContestType.WITH_SUPERLINKS -> {
        periodSelector.visibility = View.VISIBLE
        rewardsSelector.visibility = View.VISIBLE

        // A new listener object is set on each bind, and every type change is forwarded as
        // RewardTypeSelected.
        rewardsSelector.setOnTypeChangedListener(object : RewardsTypeSelectorView.RewardsTypeListener {
          override fun onTypeSelected(type: RewardsTab) {
            actionsRelay.accept(ChartEvent.RewardTypeSelected(type))
          }
        })
      }
      ContestType.WITH_REWARDS -> {
        periodSelector.visibility = View.VISIBLE
        rewardsSelector.visibility = View.GONE
      }
      else -> {
        periodSelector.visibility = View.GONE
        rewardsSelector.visibility = View.GONE
      }
    }

    // error() throws IllegalStateException, so binding this row with ACTIVITY or DATE sorting
    // fails. Only ESTIMATED_REWARDS draws a chart.
    when (sortType) {
      SortOption.ESTIMATED_REWARDS -> {
        // This cast is unchecked and relies on toChartData returning ChartRewards items for
        // ChartKind.REWARDS.
        val chartData = rewardsSummary.toChartData(ChartKind.REWARDS, aggregateByQuery) as List<ChartItem.ChartRewards>

        chart.setRewards(chartData)
      }
      SortOption.ACTIVITY -> error("We cannot filter chart data by ACTIVITY")
      SortOption.DATE -> error("We cannot filter chart data by DATE")
    }

    // This is skipped for an empty summary, which leaves the arrow as an earlier bind set it. The
    // first entry's date must be non-null, or !! throws NullPointerException.
    if (rewardsSummary.isNotEmpty()) {
      val firstDate = rewardsSummary.first().date!!

      // For example, with DAY, a first date exactly one day before yesterday(now) shifts to equal
      // it, so the arrow is hidden. Any older date shows the arrow.
      if (isDateInRange(firstDate, aggregateByQuery)) {
        chart.hideRightArrow()
      } else {
        chart.showRightArrow()
      }
    }

    // Resetting on each bind clears an overlay that paginateListener or a period choice turned on
    // before the new data arrived.
    chartOverlay.visibility = View.GONE
    chartProgress.visibility = View.GONE

    chart.relayClicks = actionsRelay
    // Pagination shows the overlay at once, and only a later bind hides it.
    chart.paginateListener = {
      chartOverlay.visibility = View.VISIBLE
      chartProgress.visibility = View.VISIBLE
    }

    periodSelector.bindDialog(fragmentManager,
        itemView.context.getString(R.string.FILTER_PERIOD), object :
        NewChartFilterView.FilterListener {
      // The choice is emitted and the overlay is shown immediately, without waiting for the
      // reloaded data.
      override fun onFilterSelected(index: Int) {
        actionsRelay.accept(ChartEvent.PeriodFilterSelected(index))
        chartOverlay.visibility = View.VISIBLE
        chartProgress.visibility = View.VISIBLE
      }

      // Opening the dialog is reported as a plain ChartClick, the same event type as other chart
      // taps.
      override fun onDialogOpened() {
        actionsRelay.accept(ChartEvent.ChartClick)
      }
    })

    periodSelector.data = buildPeriodFilters(itemView.context, aggregateByQuery)

    // The range end is the last entry's date and the start is derived from the first entry's date.
    // Both may be null, and computeStartDate returns null for a null start.
    if (rewardsSummary.isNotEmpty()) {
      dateDisplayer.setDates(rewardsSummary.last().date,
          computeStartDate(rewardsSummary.first().date, aggregateByQuery))
    }
  }

  /**
   * Compares the date, shifted by one aggregation unit, against yesterday(now). DAY and WEEK shift
   * with x by 1 and 7 days; MONTH uses addUnits by 1. TAG_ID throws.
   */
  private fun isDateInRange(
      date: org.threeten.bp.Instant,
      aggregateByQuery: AggregateBy
  ): Boolean {
    // The clock is read on every call, so the same data can flip the arrow as days pass.
    val now = org.threeten.bp.Instant.now()
    val yesterdayDate = yesterday(now)

    return when (aggregateByQuery) {
      AggregateBy.DAY -> {
        date.plus(1L, org.threeten.bp.temporal.ChronoUnit.DAYS) >= yesterdayDate
      }
      AggregateBy.WEEK -> {
        date.plus(DAYS_IN_WEEK, org.threeten.bp.temporal.ChronoUnit.DAYS) >= yesterdayDate
      }
      AggregateBy.MONTH -> {
        date.addUnits(1) >= yesterdayDate
      }
      // TAG_ID throws, so a non-empty summary with TAG_ID aggregation fails the bind.
      AggregateBy.TAG_ID -> error("Cannot use TAG_ID")
    }
  }

  private fun computeStartDate(
      initialDate: org.threeten.bp.Instant?,
      aggregateByQuery: AggregateBy
  ): org.threeten.bp.Instant? {
    // A null first date gives a null start instead of throwing.
    if (initialDate == null) {
      return null
    }

    return when (aggregateByQuery) {
      AggregateBy.DAY -> {
        initialDate.plus(1L, org.threeten.bp.temporal.ChronoUnit.DAYS)
      }
      AggregateBy.WEEK -> {
        // WEEK adds 6 days, one fewer than the 7 used by isDateInRange. For example, a week
        // starting at day D gives D+6.
        initialDate.plus(DAYS_IN_WEEK - 1, org.threeten.bp.temporal.ChronoUnit.DAYS)
      }
      AggregateBy.MONTH -> {
        initialDate.addUnits(1)
      }
      AggregateBy.TAG_ID -> error("Cannot use TAG_ID")
    }
  }

  /**
   * The options are ordered monthly, weekly, daily. The one matching aggregateByQuery is marked
   * selected, and TAG_ID marks none.
   */
  private fun buildPeriodFilters(
      context: Context,
      aggregateByQuery: AggregateBy
  ): List<OptionSelectorData> {
    val monthly = OptionSelectorData(context.getString(R.string.FILTER_MONTHLY),
        aggregateByQuery == AggregateBy.MONTH)
    val weekly = OptionSelectorData(context.getString(R.string.FILTER_WEEKLY),
        aggregateByQuery == AggregateBy.WEEK)
    val daily = OptionSelectorData(context.getString(R.string.FILTER_DAILY),
        aggregateByQuery == AggregateBy.DAY)

    return listOf(monthly, weekly, daily)
  }

  companion object {
    /**
     * This is declared Long so it can be passed straight to Instant.plus(long, unit).
     */
    private const val DAYS_IN_WEEK = 7L
  }
}
