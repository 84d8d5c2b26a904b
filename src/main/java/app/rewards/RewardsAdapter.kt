/*
 * Lays out a rewards list as a header row, one row per NewRewardsPerformance, and an optional
 * trailing loader or empty row. getItemCount and getItemViewType share that position scheme.
 * onCreateViewHolder picks a holder by view type and contest type, and onBindViewHolder gives the
 * header the constructor values and each item row items[position - 1].
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rewards.model.Balance
import app.rewards.model.RewardsStatus
import app.payout.NewRewardsPerformance
import app.profiles.ContestType
import com.zenrizo.R
import com.bumptech.glide.RequestManager
import rewards.dashboard.ItemViewHolder
import rewards.dashboard.LoaderViewHolder
import org.threeten.bp.Instant

class RewardsAdapter(
    private val sinceDate: Instant?,
    private val breakdown: Balance,
    private val rewardsStatus: RewardsStatus,
    private val requestManager: RequestManager,
    private val userStatus: ContestType
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both getItemCount and getItemViewType read this flag, so change it only through
     * setLoaderVisible so that the list is redrawn.
     */
    private var loaderVisible: Boolean = false
    private var items: List<NewRewardsPerformance> = listOf()

    /**
     * Replaces the list and redraws every row, since no diff is computed.
     */
    fun setItems(value: List<NewRewardsPerformance>) {
        this.items = value
        this.notifyDataSetChanged()
    }

    fun setLoaderVisible(visible: Boolean) {
        // Notifies the adapter so the loader row appears or disappears right away.
        loaderVisible = visible
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        val loader = 1
        val emptyItem = if (items.isEmpty()) 1 else 0
        // header, items, then either the loader or the empty row
        val loaderViewItemCount = if (loaderVisible) loader else emptyItem
        // Adds one for the header. For example, 3 items give 5 rows with the loader on and 4 with
        // it off, and no items give 2 either way.
        return items.size + loaderViewItemCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_TYPE_HEADER
            // With no items, position 1 is the empty row even when the loader is visible, because
            // this check comes first.
            position == 1 && items.isEmpty() -> VIEW_TYPE_EMPTY_REWARD_ITEM
            // Allows for the header offset: with 3 items, positions 1 to 3 are items and position
            // 4 is the loader.
            position - 1 < items.size -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_LOADING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unqualified RewardsProductViewHolder is the one in this package and also receives
        // rewardsStatus, while loader and empty rows need no binding.
        when (holder) {
            is RewardsHeaderViewHolder -> holder.bind(sinceDate, breakdown, rewardsStatus, userStatus)
            is RewardsProductViewHolder -> holder.bind(items[position - 1], rewardsStatus)
            is rewards.dashboard.RewardsProductViewHolder -> holder.bind(items[position - 1])
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER ->
                RewardsHeaderViewHolder(inflater.inflate(R.layout.rewardsHeader, parent, false))

            VIEW_TYPE_ITEM -> {
                // WITH_SUPERLINKS users get the superlinks layout and holder, and everyone else
                // gets the dashboard holder.
                if (userStatus == ContestType.WITH_SUPERLINKS) {
                    RewardsProductViewHolder(inflater.inflate(R.layout.rewardsSuperlinksProduct, parent, false), requestManager)
                } else {
                    rewards.dashboard.RewardsProductViewHolder(inflater.inflate(R.layout.rewardsProduct, parent, false), requestManager)
                }
            }

            VIEW_TYPE_LOADING ->
                LoaderViewHolder(inflater.inflate(R.layout.rewardsLoader, parent, false))

            VIEW_TYPE_EMPTY_REWARD_ITEM ->
                ItemViewHolder(inflater.inflate(R.layout.rewardsEmpty, parent, false))

            else -> throw IllegalStateException("viewType = $viewType unknown")
        }
    }

    /**
     * These ids must stay distinct, because getItemViewType returns them and onCreateViewHolder
     * throws for any other value.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_LOADING = 2
        private const val VIEW_TYPE_EMPTY_REWARD_ITEM = 3
    }
}
