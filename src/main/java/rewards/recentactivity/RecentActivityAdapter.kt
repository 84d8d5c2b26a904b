/*
 * Shows a recent-activity list in a RecyclerView: product header rows, activity rows with sales,
 * estimated rewards and date, and an optional trailing loader row. Callers push state through the
 * three setters. getItemViewType maps each position to an ItemType code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills that holder from the item at
 * the same index. Header holders load images through the injected Glide RequestManager. Only
 * setItems calls notifyDataSetChanged; the other setters just store values that are read on the
 * next count or bind.
 */
package rewards.recentactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.profiles.ContestType
import com.zenrizo.R
import app.rewards.component.IntegerResources
import app.rewards.component.ResourceIds
import app.ui.bindProfileImage
import bindings.bindView
import com.bumptech.glide.RequestManager

internal class RecentActivityAdapter(
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row order follows this list, so for every non-loader row the adapter position is the list
     * index.
     */
    private var items = listOf<RecentActivityItem>()
    private var showLoader = false
    /**
     * Handed to each header bind, where it reaches bindProfileImage on the superlink icon;
     * defaults to REGULAR.
     */
    private var userStatus = ContestType.REGULAR

    fun setItems(items: List<RecentActivityItem>) {
        this.items = items
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setShowLoader(showLoader: Boolean) {
        this.showLoader = showLoader
    }

    fun setUserStatus(userStatus: ContestType) {
        this.userStatus = userStatus
    }

    // One extra row at the end for the loader while more items are fetched
    override fun getItemCount() = items.size + if (showLoader) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first because the loader sits at index items.size, which would be out of
            // bounds for items[position]. For example, with 3 items and the loader shown the count
            // is 4, and position 3 is the loader.
            position == items.size -> ItemType.Loader.type
            items[position] is RecentActivityItem.Header -> ItemType.Header.type
            items[position] is RecentActivityItem.Item -> ItemType.Item.type
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader holders match no branch and bind nothing. The casts hold because the holder type
        // was chosen from the item at this same position.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as RecentActivityItem.Header, userStatus)
            is ItemViewHolder -> holder.bind(items[position] as RecentActivityItem.Item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.Header.type -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.detailHeader, parent, false),
                /* requestManager = */ requestManager
            )
            ItemType.Item.type -> ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.activityDetail, parent, false)
            )
            ItemType.Loader.type -> LoaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.listLoader, parent, false)
            )
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
    }

    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder, so each value
     * has to stay distinct.
     */
    private enum class ItemType(val type: Int) {
        Header(1),
        Item(2),
        Loader(4)
    }

    private class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerView: TextView by bindView(ResourceIds.header)
        private val titleView: TextView by bindView(ResourceIds.title)
        private val subtitleView: TextView by bindView(ResourceIds.subtitle)

        fun bind(item: RecentActivityItem.Item) {
            // The plural form is chosen by sales, and the same count fills the format argument, so
            // 1 and 5 pick different forms.
            titleView.text = itemView.resources.getQuantityString(
                IntegerResources.sales,
                item.sales, item.sales
            )
            // formatPrice runs only when estimatedRewards is non-null.
            subtitleView.text = itemView.context.getString(
                R.string.estimatedRewards,
                item.estimatedRewards?.formatPrice()
            )
            // Shows "yesterday" or day and month via formatActivityDate; a null date sets null
            // text.
            headerView.text = item.date?.formatActivityDate(itemView.resources)
        }
    }

    private class HeaderViewHolder(
        itemView: View,
        private val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView by bindView(ResourceIds.title)
        private val priceView: TextView by bindView(ResourceIds.price)
        private val originalPriceView: TextView by bindView(ResourceIds.originalPrice)
        private val commissionRangeView: TextView by bindView(ResourceIds.commissionRange)
        private val imageSuperlinkView: ImageView by bindView(ResourceIds.imageSuperlink)
        private val imageView: ImageView by bindView(ResourceIds.image)
        private val brandImageView: ImageView by bindView(ResourceIds.brandImage)
        private val brandNameView: TextView by bindView(ResourceIds.brandName)

        fun bind(item: RecentActivityItem.Header, userStatus: ContestType) {
            nameView.text = item.rewardsProduct.tag.product.name
            priceView.text = item.rewardsProduct.tag.product.price?.formatPrice()
            originalPriceView.text = item.rewardsProduct.tag.product.originalPrice?.formatPrice()
            // When there is no original price the view is GONE, so the layout collapses around it.
            originalPriceView.visibility = if (item.rewardsProduct.tag.product
                    .originalPrice != null
            ) View.VISIBLE else View.GONE
            val commission = item.rewardsProduct.tag.product.brand.commissionRange
            // The commission text and superlink icon are shown or hidden together. Both branches
            // set visibility because recycled holders keep the state from their last bind.
            if (commission == null) {
                commissionRangeView.visibility = View.GONE
                imageSuperlinkView.visibility = View.GONE
            } else {
                commissionRangeView.visibility = View.VISIBLE
                imageSuperlinkView.visibility = View.VISIBLE
                commissionRangeView.text = itemView.context.getString(
                    R.string.commissionRange,
                    commission.toDisplayString()
                )

                imageSuperlinkView.bindProfileImage(userStatus)
            }
            // Takes the first product image, asks findClosest(300) for a variant and loads its
            // url. The imageSize drawable covers both loading and failure.
            requestManager.load(
                item.rewardsProduct.tag.product.images.firstOrNull()
                    ?.findClosest(300)
                    ?.url
            )
                .error(R.drawable.imageSize)
                .placeholder(R.drawable.imageSize)
                .into(imageView)

            val brand = item.rewardsProduct.tag.product.brand
            // A brand image replaces the brand name. Without one the name shows and the image view
            // goes INVISIBLE, which keeps its space, rather than GONE.
            if (brand.image != null) {
                brandNameView.visibility = View.GONE
                brandImageView.visibility = View.VISIBLE
                requestManager.load(brand.image)
                    .centerCrop()
                    .into(brandImageView)
            } else {
                brandNameView.text = brand.name
                brandNameView.visibility = View.VISIBLE
                brandImageView.visibility = View.INVISIBLE
            }
        }
    }
}
