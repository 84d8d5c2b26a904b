/*
 * Fills one product card with its brand, name, wishlist icon, prices, badge and image, and wires
 * image and wishlist clicks to callbacks that receive the product id. bind stores the item before
 * bindPrices reads it, so bindPrices must not run before bind. Every branch sets both text and
 * visibility, so a recycled holder never keeps the previous product's values.
 */
package productlist

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import app.core.formatPrice
import app.product.search.Product
import app.resources.ImageIds
import app.resources.StringIds
import app.resources.ToolbarIds
import com.zenrizo.R
import com.bumptech.glide.RequestManager
import kotlin.math.roundToInt

class ProductViewHolder(private val view: View, private val requestManager: RequestManager) :
    RecyclerView.ViewHolder(view) {

    private val image: ImageView by bindView(R.id.image)
    private val brand: TextView by bindView(R.id.brand)
    private val name: TextView by bindView(R.id.name)
    private val price: TextView by bindView(R.id.price)
    private val originalPrice: TextView by bindView(R.id.originalPrice)
    private val wishListIcon: ImageView by bindView(R.id.wishListIcon)
    private val bubble: TextView by bindView(R.id.bubble)

    /**
     * Set by bind; because it is lateinit, reading it earlier throws.
     */
    private lateinit var item: Product

    private fun bindPrices(type: ProductListType) {

        val discount = this.item.price
        val previous = this.item.originalPrice

        // OR-ing the flag is idempotent, so repeated binds keep the strike-through without
        // stacking anything.
        originalPrice.paintFlags = originalPrice.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)

        if (discount != null) {
            price.text = discount.formatPrice()
            // The original price is shown only when both prices exist and differ.
            if (previous != null && discount != previous) {
                originalPrice.visibility = View.VISIBLE
                originalPrice.text = previous.formatPrice()
            } else {
                originalPrice.visibility = View.GONE
                originalPrice.text = ""
            }
        } else {
            price.text = ""
            originalPrice.visibility = View.GONE
            originalPrice.text = ""
        }

        if (type == ProductListType.NEW_INS) {
            this.bubble.text = view.context.getString(StringIds.new_tag)
            this.bubble.visibility = View.VISIBLE
        } else {
            // Example: price 60 and original 80 give 100 - 60*100/80 = 25, shown as -25%.
            if (discount != null && previous != null) {
                val percentage = (
                    100f - discount.amount.toFloat() * 100f / previous.amount.toFloat()
                ).roundToInt()
                this.bubble.text = "-${percentage}%"
                this.bubble.visibility = View.VISIBLE
            } else {
                this.bubble.text = ""
                this.bubble.visibility = View.GONE
            }
        }

    }

    fun bind(
        item: Product,
        type: ProductListType,
        onProductClick: (String) -> Unit,
        onWishlistClick: (String, Boolean) -> Unit
    ) {
        this.item = item
        this.brand.text = item.brand.name
        this.name.text = item.name

        this.wishListIcon.setImageResource(
            if (item.isWishlisted) {
                ImageIds.wishlist_active
            } else {
                ImageIds.wishlist_inactive
            }
        )
        bindPrices(type)
        // url is null when the product has no images.
        val url = item.images.firstOrNull()?.findClosest(300)?.url
        requestManager.load(url).placeholder(ToolbarIds.loading_placeholder)
            .centerCrop().into(this.image)
        // Listeners are replaced on every bind, so a recycled view reports the id of the product
        // it now shows.
        this.image.setOnClickListener {
            onProductClick(item.id)
        }
        wishListIcon.setOnClickListener {
            onWishlistClick(item.id, item.isWishlisted)
        }
    }

}
