/*
 * Binds one product row of the rewards dashboard from a NewRewardsPerformance. The first tag of
 * the post supplies the product name, the brand and the tagged image. The on-hold and confirmed
 * amounts each appear in their own container only when they are above zero. bind first builds a
 * zero Price and compares both amounts against it. It then rewires the on-hold container's
 * horizontal constraints according to which amounts showed, and finally starts the Glide image
 * load.
 */
package rewards.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.extensions.toItems
import app.model.Price
import app.payout.NewRewardsPerformance
import com.zenrizo.R
import app.rewards.component.ResourceIds
import app.tags.transform.DrawTagsGlideTransformation
import com.zenrizo.clean.presentation.base.view.BrandView
import com.bumptech.glide.RequestManager
import bindings.bindView
import java.math.BigDecimal
import java.util.Currency

/**
 * The caller's Glide RequestManager is used both for the image load and inside the tag
 * transformation.
 */
class RewardsProductViewHolder(
    view: View,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    private val productName: TextView by bindView(ResourceIds.productName)
    private val brandView: BrandView by bindView(ResourceIds.brandView)
    private val productImageView: ImageView by bindView(ResourceIds.productImage)
    private val onHoldAmount: TextView by bindView(ResourceIds.onHoldAmount)
    private val confirmedAmount: TextView by bindView(ResourceIds.confirmedAmount)
    private val containerConfirmed: ConstraintLayout by bindView(ResourceIds.containerConfirmed)
    private val containerOnHold: ConstraintLayout by bindView(ResourceIds.containerOnHold)
    private val parentLayout: ConstraintLayout by bindView(ResourceIds.parentLayout)

    /**
     * Builds the zero used as the visibility threshold, in the currency of the on-hold amount,
     * else of the confirmed amount, else EUR. For example, no on-hold amount and 12.50 BRL
     * confirmed gives zero BRL.
     */
    private fun zeroFallbackMoney(performance: NewRewardsPerformance): Price {
        val currency = performance.breakdownAmounts.onHold?.amount?.currency
            ?: performance.breakdownAmounts.confirmed?.amount?.currency
            ?: Currency.getInstance("EUR")
        return Price(BigDecimal.ZERO, currency)
    }

    fun bind(rewardsProduct: NewRewardsPerformance) {

        // Assumes the post has a tag. An empty tag list throws here.
        val productTag = rewardsProduct.post.tags.first()
        val product = productTag.product

        productName.text = product.name

        val zeroMoney = zeroFallbackMoney(rewardsProduct)
        // A missing on-hold amount falls back to zero, so hasOnHold is false and the container is
        // hidden instead of showing an empty value.
        val safeOnHold = rewardsProduct.breakdownAmounts.onHold?.amount ?: zeroMoney
        val hasOnHold = safeOnHold > zeroMoney

        if (hasOnHold) {
            containerOnHold.visibility = View.VISIBLE
            onHoldAmount.text = formatPrice(safeOnHold)
        } else {
            containerOnHold.visibility = View.GONE
        }

        val safeConfirmed = rewardsProduct.breakdownAmounts.confirmed?.amount ?: zeroMoney
        val hasConfirmed = safeConfirmed > zeroMoney

        if (hasConfirmed) {
            containerConfirmed.visibility = View.VISIBLE
            confirmedAmount.text = formatPrice(safeConfirmed)
        } else {
            containerConfirmed.visibility = View.GONE
        }

        /*
        Caso tenha apenas rendimentos "Em retenção",
        é necessário centralizar esse bloco no container
        */
        if (hasOnHold && !hasConfirmed) {
            // Cloning the current constraints keeps every other connection and rewires only the
            // on-hold container's start and end.
            val newConstraintSet = ConstraintSet()
            newConstraintSet.clone(parentLayout)

            newConstraintSet.connect(
                ResourceIds.containerOnHold,
                ConstraintSet.START,
                ResourceIds.productName,
                ConstraintSet.START,
                0
            )

            newConstraintSet.connect(
                ResourceIds.containerOnHold,
                ConstraintSet.END,
                ResourceIds.onHoldLabel,
                ConstraintSet.START,
                0
            )

            newConstraintSet.applyTo(parentLayout)

        } else {

            // This branch runs whenever on-hold is not shown alone, because rows are recycled and
            // a holder centered for an earlier item has to be returned to its normal anchoring
            // here.
            val newConstraintSet = ConstraintSet()
            newConstraintSet.clone(parentLayout)

            newConstraintSet.connect(
                ResourceIds.containerOnHold,
                ConstraintSet.START,
                ResourceIds.onHoldLabel,
                ConstraintSet.END,
                0
            )
            newConstraintSet.connect(
                ResourceIds.containerOnHold,
                ConstraintSet.END,
                ResourceIds.productName,
                ConstraintSet.END,
                0
            )
            newConstraintSet.applyTo(parentLayout)
        }

        // Loads the post image variant picked by findClosest(300), shows the placeholder color
        // until it arrives, and draws only this row's product tag on it, scaled with the screen
        // density.
        requestManager.load(rewardsProduct.post.image.findClosest(300).url)
            .placeholder(R.color.placeholder)
            .transform(
                DrawTagsGlideTransformation(
                    190 + 20f,
                    .5f,
                    itemView.resources.displayMetrics.density,
                    listOf(productTag).toItems(),
                    requestManager
                )
            )
            .into(productImageView)

        // Brand comes from the same first-tag product as the name.
        brandView.bindBrand(product.brand)
    }
}
