/*
 * Binds one rewards product row. The first tag's product supplies the name, brand and image, and
 * the amounts come from the confirmed or on-hold balance chosen by rewards status.
 */
package app.rewards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.formatTrimmedDecimals
import app.rewards.model.Balance
import app.rewards.model.RewardsStatus
import app.payout.NewRewardsPerformance
import com.zenrizo.R
import app.rewards.component.ResourceIds
import bindings.bindView
import com.zenrizo.clean.presentation.base.view.BrandView
import com.bumptech.glide.RequestManager

class RewardsProductViewHolder(
    view: View,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    private val productName: TextView by bindView(ResourceIds.productName)
    private val brandView: BrandView by bindView(ResourceIds.brandView)
    private val productImageView: ImageView by bindView(ResourceIds.productImageView)
    private val superlinksAmount: TextView by bindView(ResourceIds.superlinksAmount)
    private val inAppAmount: TextView by bindView(ResourceIds.inAppAmount)

    /**
     * Returns confirmed amounts for CONFIRMED and on-hold amounts for every other status; either
     * may be null.
     */
    private fun NewRewardsPerformance.balanceFor(rewardsStatus: RewardsStatus): Balance? {
        return if(rewardsStatus == RewardsStatus.CONFIRMED) {
            breakdownAmounts.confirmed
        } else {
            breakdownAmounts.onHold
        }
    }

    fun bind(rewardsProduct: NewRewardsPerformance, rewardsStatus: RewardsStatus) {
        // Expects the post to have a tag; an empty tag list throws here.
        val productTag = rewardsProduct.post.tags.first()

        productName.text = productTag.product.name

        val balance = rewardsProduct.balanceFor(rewardsStatus)

        // A missing balance or a missing amount leaves the field empty rather than showing zero.
        superlinksAmount.text = balance?.superLinksAmount?.formatTrimmedDecimals() ?: ""
        inAppAmount.text = balance?.inAppAmount?.formatTrimmedDecimals() ?: ""

        val firstFeedImage = productTag.product.images.firstOrNull()
        // This is null when the product has no images or when findClosest(300) returns nothing.
        val firstImageUrl = firstFeedImage?.findClosest(300)?.url
        // Glide shows the placeholder colour while loading, and calling into() on a reused view
        // replaces that view's previous request.
        this.requestManager
                .load(firstImageUrl)
                .placeholder(R.color.productImageColor)
                .centerCrop()
                .into(productImageView)
        brandView.bindBrand(productTag.product.brand)
    }
}
