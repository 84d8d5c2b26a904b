/*
 * Connects a rewards screen's view to two view models and a navigator as a lifecycle observer. In
 * onCreate it renders a combined state once both view models have emitted, then again on each
 * later emission from either. It also routes the chart view model's one-off news to the view, and
 * turns each user wish into tracker calls, navigation or chart events. Chart date selections
 * become a breakdown filter before breakdown details open, and onDestroy disposes all three
 * subscriptions. An error or completion on any of these streams is thrown as a RuntimeException.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.breakdown2.BreakdownSelectionFilter
import app.extensions.startOfMonth
import app.extensions.startOfPeriod
import app.profiles.ContestType
import app.rewards.analytics.RewardsBreakdownTracker
import app.rewards.analytics.RewardsFilterTracker
import app.rewards.analytics.RewardsSectionTracker
import app.rewards.navigation.RewardsNavigator
import app.util.exhaustive
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartDate
import org.threeten.bp.Instant
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsStatus
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView
import io.reactivex.Flowable
import io.reactivex.Observable
import rewards.ChartEvent
import rewards.ChartState
import rewards.RewardsState
import rewards.RewardsViewModel
import rewards.ChartResult
import rewards.SuperLinksRewardsViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Does nothing until registered on a lifecycle so that onCreate and onDestroy run; userStatus goes
 * unchanged to each navigator call that takes it.
 */
open class NewPromotedRewardsPresenter(
    private val view: SuperLinksView,
    private val newRewardsFeature: RewardsViewModel,
    private val superLinksRewardsFeature: SuperLinksRewardsViewModel,
    private val inNavigator: RewardsNavigator,
    private val eventManager: RewardsSectionTracker,
    private val chartEventManager: RewardsFilterTracker,
    private val breakdownEventManager: RewardsBreakdownTracker,
    private val userStatus: ContestType
) : DefaultLifecycleObserver {

    /**
     * This holds the state, news and wish subscriptions made in `onCreate`, so that `onDestroy` can
     * release all of them together.
     */
    private val disposables = CompositeDisposable()
  /**
   * Ignored news puts the view in its idle state, while a chart error is rendered with each of the
   * error's query fields passed through unchanged; the trailing exhaustive makes the when an
   * expression that must cover every ChartResult subtype.
   */
  open fun handleNews(news: ChartResult) = when (news) {
    is ChartResult.IgnoredResult -> view.render(SuperLinksState.Idle)
    is ChartResult.ChartError -> {
      view.render(SuperLinksState.ChartError(
          news.dateFrom,
          news.dateTo,
          news.aggregateByQuery,
          news.sortBy,
          news.rewardsType,
          news.newPageRewards,
          news.listSummary
      ))
    }
  }.exhaustive
    /** Handles the wishes emitted by the [SuperLinksView] **/

    private fun getCyvoRa() = Observable.wrap(view.wishes)
        .subscribe({
            // Each wish subtype has its own branch, and the trailing exhaustive forces the when to
            // cover every one, so adding a Wish subtype without a branch stops compilation.
            when (it) {
                is SuperLinksView.Wish.OpenRewardsInfo -> {
                    inNavigator.openPromotedRewardsInfo(userStatus, true)
                }
                is SuperLinksView.Wish.Confirmed -> {
                    eventManager.trackSectionOpened(RewardsSectionTracker.SectionType.CONFIRMED)
                    // Confirmed passes the country carried by the wish, while OnHold below passes
                    // null in that position.
                    inNavigator.openNewBreakdownRewards(it.country, it.eventLogger, RewardsStatus.CONFIRMED, userStatus)
                }
                is SuperLinksView.Wish.OnHold -> {
                    eventManager.trackSectionOpened(RewardsSectionTracker.SectionType.ON_HOLD)
                    inNavigator.openNewBreakdownRewards(null, it.eventLogger, RewardsStatus.ON_HOLD, userStatus)
                }
                SuperLinksView.Wish.WithdrawClicked -> {
                    inNavigator.openNewRewardsForm(NewRewardsFormActivity.FormOrigin.WITHDRAW)
                }
                is SuperLinksView.Wish.PeriodFilterOpened -> {
                    chartEventManager.trackPeriodChanged(true)
                    // The chart's left arrow moves its span one period back (Initialize), the
                    // right arrow one period forward (Dismiss), each tracked with its direction.
                    superLinksRewardsFeature.accept(ChartEvent.Initialize)
                }
                is SuperLinksView.Wish.PeriodFilterClosed -> {
                    chartEventManager.trackPeriodChanged(false)
                    superLinksRewardsFeature.accept(ChartEvent.Dismiss)
                }
                is SuperLinksView.Wish.BreakdownClicked -> {
                    breakdownEventManager.trackBreakdownOpened()
                    // Tracking happens first, so it is recorded even when toSelection returns null
                    // and no breakdown screen is opened.
                    toSelection(it.chartDates)
                            ?.let(inNavigator::openBreakdownDetails)
                }
                is SuperLinksView.Wish.PeriodFilterClicked -> {
                  chartEventManager.trackFilterStarted(RewardsFilterTracker.FilterType.PERIOD)
                }
                is SuperLinksView.Wish.AggregateSelected -> {
                    // Positions 0, 1 and 2 map to MONTH, WEEK and DAY; for example, position 1
                    // tracks WEEK and sends ChangePeriodFilter(WEEK), while any other position
                    // throws IllegalStateException inside the subscriber.
                    val aggregate = when (it.position) {
                        0 -> AggregateBy.MONTH
                        1 -> AggregateBy.WEEK
                        2 -> AggregateBy.DAY
                        else -> {
                            error("Cannot map position ${it.position} from the list to an appropriate AggregateByQuery")
                        }
                    }
                    chartEventManager.trackAggregateFilter(aggregate)
                    superLinksRewardsFeature.accept(ChartEvent.ChangePeriodFilter(aggregate))
                }
                is SuperLinksView.Wish.PeriodFocusChanged -> {
                  chartEventManager.trackPeriodFocused(it.focused)
                }
                is SuperLinksView.Wish.RecyclerViewScrolled -> {
                    superLinksRewardsFeature.accept(ChartEvent.RecyclerViewScroll(it.lastVisibleItemPosition))
                }
                is SuperLinksView.Wish.RefreshRequested -> {
                    superLinksRewardsFeature.accept(ChartEvent.Refresh)
                }
                is SuperLinksView.Wish.RewardTypeClicked -> {
                    chartEventManager.trackTypeFilter(it.type)
                    superLinksRewardsFeature.accept(ChartEvent.RewardTypeSelected(it.type))
                }
                // NoOp is matched only to keep the when exhaustive; it has no effect.
                SuperLinksView.Wish.NoOp -> {}
            }.exhaustive
        }, { throw RuntimeException(it) }, { throw RuntimeException() })

    /** Render stream emits a view's state **/
    override fun onCreate(owner: LifecycleOwner) {
        // Based on two sub-states from different features, render a view's state
        Flowable.combineLatest(
                newRewardsFeature,
                superLinksRewardsFeature) { newRewardsState: RewardsState, superLinksRewardsState: ChartState ->
            SuperLinksView.State(newRewardsState, superLinksRewardsState)
        }
                .subscribe(view::renderState, { throw RuntimeException(it) }, { throw RuntimeException() })
                .also { disposables.add(it) }

        // News goes through handleNews, which is open and so can be replaced by a subclass.
        superLinksRewardsFeature.news()
                .subscribe(::handleNews, { throw RuntimeException(it) }, { throw RuntimeException() })
                .also { disposables.add(it) }

        // getCyvoRa subscribes as soon as it is called, so each call makes a new subscription;
        // only the one added here is released in onDestroy.
        getCyvoRa().also { disposables.add(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear, unlike dispose, leaves the container usable, so a later onCreate on the same
        // instance can still add new subscriptions.
        disposables.clear()
    }

  /**
   * Returns null for an empty list, for a single EmptyChartDate, and for a list whose earliest
   * entry is EmptyChartDate; otherwise the kind of the first or earliest entry picks the filter
   * type.
   */
  open fun toSelection(chartDates: List<ChartDate>): BreakdownSelectionFilter? {
    return if (chartDates.size == 1) {
      // With one entry, Weekly keeps its own bounds, Monthly spans startOfMonth to startOfPeriod
      // by MONTH of the same date, and Daily becomes a one-day filter.
      when (val chartDate = chartDates[0]) {
        is ChartDate.Weekly -> {
          BreakdownSelectionFilter.WeeklySelected(
              fromDate = chartDate.dateFrom,
              toDate = chartDate.dateTo
          )
        }
        is ChartDate.Monthly -> {
          BreakdownSelectionFilter.OneMonthSelected(
              fromDate = startOfMonth(chartDate.date),
              toDate = startOfPeriod(chartDate.date, AggregateBy.MONTH)
          )
        }
        is ChartDate.Daily -> {
          BreakdownSelectionFilter.OneDaySelected(
              date = chartDate.date
          )
        }
        is ChartDate.EmptyChartDate -> null
      }
    } else if (chartDates.isNotEmpty()) {
      // An empty date gets the extreme key so it never wins the comparison
      val from = chartDates.minByOrNull {
        // The key is each entry's period start (dateFrom for Weekly, date for the others); among
        // equal keys minByOrNull keeps the first.
        when (it) {
          is ChartDate.Weekly -> it.dateFrom
          is ChartDate.Monthly -> it.date
          is ChartDate.Daily -> it.date
          // EmptyChartDate can only be the minimum when every entry is empty, and that case
          // reaches the else branch below and yields null.
          ChartDate.EmptyChartDate -> Instant.MAX
        }
      }
      // EmptyChartDate gets Instant.MIN here, so it sorts last for the maximum, mirroring the
      // Instant.MAX key above.
      val to = chartDates.maxByOrNull {
        // The latest entry is also chosen by its dateFrom, but the Weekly result below ends at
        // that entry's dateTo.
        when (it) {
          is ChartDate.Weekly -> it.dateFrom
          is ChartDate.Monthly -> it.date
          is ChartDate.Daily -> it.date
          ChartDate.EmptyChartDate -> Instant.MIN
        }
      }
      // The earliest entry's kind chooses the branch, and the latest entry is cast to that same
      // kind; for example, Daily entries for the 5th, 1st and 3rd give from the 1st and to the
      // 5th.
      when (from) {
        is ChartDate.Weekly -> {
          BreakdownSelectionFilter.WeeklySelected(
              fromDate = from.dateFrom,
              toDate = to.let { it as ChartDate.Weekly }.dateTo
          )
        }
        is ChartDate.Monthly -> {
          // A monthly range ends at the last month's end, so the final month is covered
          // completely.
          BreakdownSelectionFilter.MonthlySelected(
              fromDate = from.date,
              toDate = startOfPeriod(to.let { it as ChartDate.Monthly }.date, AggregateBy.MONTH)
          )
        }
        is ChartDate.Daily -> {
          // Several Daily entries yield a WeeklySelected running from the earliest day to the
          // latest one.
          BreakdownSelectionFilter.WeeklySelected(
              fromDate = from.date,
              toDate = to.let { it as ChartDate.Daily }.date
          )
        }
        else -> null
      }
    } else {
        null
    }
  }
}
