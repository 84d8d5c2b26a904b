/*
 * Shows a rewards breakdown as a list with a title row built from the date filter, one row per
 * rewards performance entry, and an optional loading row at the end. setItems and setLoaderVisible
 * replace state and redraw the whole list. getItemViewType maps each position to one of three view
 * types, which onCreateViewHolder inflates. Row images load through the supplied Glide
 * RequestManager.
 */
package app.breakdown2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.extensions.formatWithPattern
import app.payout.RewardsPerformance
import com.zenrizo.R
import app.rewards.component.IntegerResources
import app.rewards.component.ResourceIds
import app.util.exhaustive
import bindings.bindView
import com.bumptech.glide.RequestManager
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

private const val VIEW_TYPE_HEADER = 1
private const val VIEW_TYPE_ROW = 2
private const val VIEW_TYPE_LOADER = 3

class RewardsBreakdownAdapter(
        private val requestManager: RequestManager,
        private val selectionFilter: BreakdownSelectionFilter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RewardsPerformance> = listOf()

    private var loaderVisible: Boolean = false

    /**
     * Keeps the given list reference and redraws every position, header included, since no
     * per-item diff is computed.
     */
    fun setItems(value: List<RewardsPerformance>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * Notifies the adapter so the loader row appears or disappears right away.
     */
    fun setLoaderVisible(loaderVisible: Boolean) {
        this.loaderVisible = loaderVisible
        notifyDataSetChanged()
    }

    // One header row, one row per item and an optional loader row at the end
    override fun getItemCount() = 1 + items.size + if (loaderVisible) 1 else 0

    /**
     * Position 0 is the header, positions 1 through items.size are rows, and anything past that is
     * the loader; with 3 items and the loader shown, the count is 5 and position 4 is the loader.
     */
    override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_HEADER else if (position <= items.size) VIEW_TYPE_ROW else VIEW_TYPE_LOADER

    /**
     * Rows are offset by one for the header, so position 1 shows items[0]; the loader holder has
     * nothing to bind and matches no branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(selectionFilter)
            is RewardRowViewHolder -> holder.bind(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout is inflated with attachToRoot false because RecyclerView attaches the view
        // itself; an unexpected type throws.
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.breakdownHeader, parent, false))
            VIEW_TYPE_ROW -> RewardRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.breakdownDetail, parent, false), requestManager)
            VIEW_TYPE_LOADER -> LoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.breakdownLoader, parent, false))
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
    }


    private class RewardRowViewHolder(view: View, private val requestManager: RequestManager) : RecyclerView.ViewHolder(view) {
        private val nameView by bindView<TextView>(ResourceIds.productName)
        private val salesView by bindView<TextView>(ResourceIds.productSales)
        private val estimatedRewardsView by bindView<TextView>(ResourceIds.estimatedRewards)
        private val imageView by bindView<ImageView>(ResourceIds.productImage)
        private val brandImageView by bindView<ImageView>(ResourceIds.brandImage)
        private val brandNameView by bindView<TextView>(ResourceIds.brandName)

        fun bind(rewardsPerformance: RewardsPerformance) {
            nameView.text = rewardsPerformance.tag.product.name
            // Confirmed and on-hold sales are summed and passed both as the plural quantity and as
            // the format argument, so 2 confirmed plus 3 on hold picks the plural form for 5 and
            // shows 5.
            val totalSales = rewardsPerformance.rewardsSummary.salesConfirmed + rewardsPerformance.rewardsSummary.salesOnHold
            salesView.text = itemView.context.resources.getQuantityString(IntegerResources.integerValue, totalSales, totalSales)

            // Adds on-hold rewards to confirmed rewards and formats the sum; when rewardsConfirmed
            // is null, the safe call skips the addition and the label shows "0".
            val estimatedRewards = (rewardsPerformance.rewardsSummary.rewardsConfirmed?.plus(rewardsPerformance.rewardsSummary.rewardsOnHold))?.formatPrice() ?: "0"
            estimatedRewardsView.text = itemView.context.getString(R.string.estimatedRewardsLabel, estimatedRewards)

            // Null when the product has no images; the placeholder drawable is set both while
            // loading and on error.
            val image = rewardsPerformance.tag.product.images.firstOrNull()?.findClosest(300)?.url
            requestManager.load(image).error(R.drawable.productPlaceholder).placeholder(R.drawable.productPlaceholder).into(imageView)

            val brand = rewardsPerformance.tag.product.brand
            // Both branches set both visibilities because holders are reused across rows.
            // INVISIBLE keeps the brand image's space when the name is shown, while GONE removes
            // the name when the logo is shown.
            if (brand.image != null) {
                brandNameView.visibility = View.GONE
                brandImageView.visibility = View.VISIBLE
                requestManager.load(brand.image).centerCrop().into(brandImageView)
            } else {
                brandNameView.text = brand.name
                brandNameView.visibility = View.VISIBLE
                brandImageView.visibility = View.INVISIBLE
            }

        }
    }


    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView by bindView<TextView>(ResourceIds.breakdownTitle)

        fun bind(selectionFilter: BreakdownSelectionFilter) {
            // A single day shows the day and the full month name. Weekly and monthly ranges format
            // both ends into the dateRange string. OneMonthSelected formats only fromDate, as
            // month and two-digit year in the system time zone. The when is used as a value, so
            // every sealed case must be covered.
            val title = when (selectionFilter) {
                is BreakdownSelectionFilter.OneDaySelected -> selectionFilter.date.formatWithPattern("dd MMMM")
                is BreakdownSelectionFilter.WeeklySelected -> {
                    val from = selectionFilter.fromDate.formatWithPattern("dd MMM")
                    val to = selectionFilter.toDate.formatWithPattern("dd MMM")
                    itemView.context.getString(R.string.dateRange, from, to)
                }
                is BreakdownSelectionFilter.MonthlySelected -> {
                    val from = selectionFilter.fromDate.formatWithPattern("MMM yy")
                    val to = selectionFilter.toDate.formatWithPattern("MMM yy")
                    itemView.context.getString(R.string.dateRange, from, to)
                }
                is BreakdownSelectionFilter.OneMonthSelected -> ZonedDateTime.ofInstant(selectionFilter.fromDate, ZoneId.systemDefault()).format(org.threeten.bp.format.DateTimeFormatter.ofPattern("MMM yy"))
            }.exhaustive

            titleView.text = title
        }
    }


    /**
     * The loader row is a static layout with no bound data.
     */
    private class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object
}
