/*
 * Backs the rewards dashboard list: a withdrawal header at position 0, the chart at position 1,
 * one row per rewards performance item, then a loader or empty row. The rewards, summary and
 * header setters store their value and call notifyDataSetChanged. The aggregation, sort and
 * loading setters only store their value, so it shows on the next rebind that another setter
 * triggers. onBindViewHolder dispatches on the holder's class and passes the constructor's relays,
 * status, frozen flag and withdrawal text through to the header and chart holders.
 */
package rewards.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.Relay

import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent

import com.bumptech.glide.RequestManager

import com.zenrizo.R

import app.rewards.model.AggregateBy
import app.rewards.model.SortOption

import app.payout.NewRewardsPerformance
import app.payout.RewardsSummary

import app.profiles.ContestType

import rewards.RewardsState

class RewardsDashboardAdapter(
    private val requestManager: RequestManager,
    private val actionsRelay: Relay<ChartEvent>,
    private val fragmentManager: FragmentManager,
    private val headerActionsRelay: Relay<HeaderAction>,
    private val userStatus: ContestType,
    private val areRewardsFrozen: Boolean,
    private val withdrawalDateText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var rewards: List<NewRewardsPerformance> = listOf()
  private var rewardsSummary: List<RewardsSummary> = listOf()

  /**
   * This stays null until the first non-null setHeaderData. Until then, the header row is created
   * but left unbound.
   */
  private var headerData: RewardsState.Data? = null

  private var loading = false
  /**
   * These defaults are the aggregation and sort the chart row can draw without throwing.
   */
  private var aggregateByQuery: AggregateBy = AggregateBy.WEEK
  private var sortType: SortOption = SortOption.ESTIMATED_REWARDS

  /**
   * There is no notify here, so the chart sees the new value only when it is next bound.
   */
  fun setAggregateByQuery(aggregateByQuery: AggregateBy) {
    this.aggregateByQuery = aggregateByQuery
  }

  fun setRewardsSummary(summary: List<RewardsSummary>) {
    this.rewardsSummary = summary
    notifyDataSetChanged()
  }

  fun setHeaderData(loaded: RewardsState.Data?) {
    // A null argument is ignored, so the last header data stays on screen.
    if (loaded != null) {
      this.headerData = loaded
      notifyDataSetChanged()
    }
  }

  fun setRewards(rewards: List<NewRewardsPerformance>) {
    this.rewards = rewards
    notifyDataSetChanged()
  }

  fun setSortType(sortOption: SortOption) {
    this.sortType = sortOption
  }

  /**
   * This changes getItemCount without notifying, so the loader row appears or disappears at the
   * next notifyDataSetChanged.
   */
  fun setLoading(loading: Boolean) {
    this.loading = loading
  }

  // Header and chart rows, the products, then one loader or empty row
  override fun getItemCount(): Int {
    // For example, 3 rewards while loading gives 2+3+1 = 6. An empty list gives 3 whether loading
    // or not. 3 rewards when not loading gives 5.
    return 2 + rewards.size + if (loading) 1 else if (rewards.isEmpty()) 1 else 0
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      position == 0 -> HEADER
      position == 1 -> CHART
      // This is checked before the loader case, so an empty list shows the empty row at position 2
      // even while loading.
      position == 2 && rewards.isEmpty() -> EMPTY
      // position - 2 turns a list position into a rewards index. With 3 rewards, positions 2 to 4
      // are products and position 5 is the loader.
      position - 2 < rewards.size -> PRODUCT
      else -> LOADER
    }
  }

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
  ) {
    // Loader and empty holders match no branch and are left unbound.
    when (holder) {
      is RewardsProductViewHolder -> holder.bind(rewards[position - 2])
      is RewardsChartViewHolder -> holder.bind(
          rewardsSummary,
          aggregateByQuery,
          sortType,
          actionsRelay,
          userStatus
      )
      is WithdrawalHeaderViewHolder -> if (headerData != null) {
        holder.bind(
            headerData!!.displayName,
            headerData!!.rewards.confirmed,
            headerData!!.rewards.onHold,
            headerData!!.rewards.minWithdrawAmount,
            headerData!!.rewards.since,
            headerData!!.withdrawButtonStatus,
            headerActionsRelay,
            areRewardsFrozen,
            withdrawalDateText
        )
      }
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    // viewType comes from getItemViewType, and any value outside the five constants throws.
    return when (viewType) {
      HEADER -> {
        val view = inflater.inflate(R.layout.HEADER, parent, false)
        WithdrawalHeaderViewHolder(view)
      }
      CHART -> {
        val view = inflater.inflate(R.layout.CHART, parent, false)
        RewardsChartViewHolder(view, fragmentManager)
      }
      PRODUCT -> {
        val view = inflater.inflate(R.layout.PRODUCT, parent, false)
        RewardsProductViewHolder(view, requestManager)
      }
      LOADER -> {
        val view = inflater.inflate(R.layout.LOADER, parent, false)
        LoaderViewHolder(view)
      }
      EMPTY -> {
        val view = inflater.inflate(R.layout.EMPTY, parent, false)
        ItemViewHolder(view)
      }
      else -> {
        throw IllegalStateException("viewType = $viewType unknown")
      }
    }
  }

  /**
   * These are the viewType values. They only need to be distinct.
   */
  companion object {
    private const val HEADER = 0
    private const val CHART = 1
    private const val PRODUCT = 2
    private const val LOADER = 3
    private const val EMPTY = 4
  }
}
