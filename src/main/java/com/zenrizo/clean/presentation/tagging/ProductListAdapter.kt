/*
 * Lists products for selection, with an optional trailing loading row, and sends a tap on a row as
 * SelectProduct and a tap on its tag button as TagProduct into a shared relay. The owner sets the
 * products, the user status and the footer flag; the adapter reads them to work out the item count
 * and view types and to bind each row. The row type and the user status decide whether the tag
 * button and the commission line are shown.
 */
package com.zenrizo.clean.presentation.tagging

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.product.search.Product
import app.profiles.ContestType
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.presentation.base.view.BrandView
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import app.utils.SuperLinkBindings
import bindings.bindView

class ProductListAdapter(
    private val requestManager: RequestManager,
    private val relay: Relay<TaggingEvent>,
    private val type: SelectItemActivity.SelectType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders are recycled, so bind sets both branches of every visibility and line-count choice
     * to clear what the previous product left behind.
     */
    class ProductViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val relay: Relay<TaggingEvent>,
        private val type: SelectItemActivity.SelectType
    ) :
        RecyclerView.ViewHolder(view) {

        private val name: TextView by bindView(R.id.productName)
        private val price: TextView by bindView(R.id.productPrice)
        private val originalPrice: TextView by bindView(R.id.productOriginalPrice)
        private val brandView: BrandView by bindView(R.id.brandView)
        private val productImage: ImageView by bindView(R.id.productImage)
        private val tagButton: Button by bindView(R.id.tagButton)
        private val superLinkImageView: ImageView by bindView(R.id.superLinkImage)
        private val superLinkTextView: TextView by bindView(R.id.superLinkText)

        fun bind(product: Product, userStatus: ContestType) {
            val imageSet = product.images.firstOrNull()
            // The URL is null when the product has no image sets or the first set gives no match
            // near 300.
            val imageSetUrl = imageSet?.findClosest(300)?.url
            requestManager
                .load(imageSetUrl)
                .placeholder(R.drawable.productPlaceholder)
                .centerCrop()
                .into(productImage)

            val superLinkUrl = product.brand.commissionRange

            // The commission line is shown only when the brand has a commissionRange and the user
            // is WITH_REWARDS or WITH_SUPERLINKS; the name drops to one line to make room for it.
            if (superLinkUrl != null && (userStatus == ContestType.WITH_REWARDS || userStatus == ContestType.WITH_SUPERLINKS)) {
                name.maxLines = 1
                superLinkImageView.visibility = View.VISIBLE
                superLinkTextView.visibility = View.VISIBLE
                superLinkTextView.text = itemView.context.getString(
                    R.string.superLinkCommission, superLinkUrl.toDisplayString()
                )
                SuperLinkBindings.bind(superLinkImageView, userStatus)
            } else {
                // Restores the two-line name and hides the commission views that a recycled holder
                // may still show.
                name.maxLines = 2
                superLinkImageView.visibility = View.GONE
                superLinkTextView.visibility = View.GONE
            }

            name.text = product.name
            // A null price leaves the text empty, and a null original price also hides its view on
            // the next lines.
            price.text = product.price?.formatPrice()
            originalPrice.text = product.originalPrice?.formatPrice()
            originalPrice.visibility = if (product.originalPrice != null) View.VISIBLE else View.GONE
            // The strike-through flag is ORed in on every bind; ORing a flag that is already set
            // changes nothing.
            originalPrice.paintFlags =
                originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            brandView.bindBrand(product.brand)
            itemView.setOnClickListener { relay.accept(TaggingEvent.SelectProduct(product)) }
            // The tag button is hidden only for PROFILE_MY_ITEMS and shown for every other select
            // type.
            tagButton.visibility =
                if (type != SelectItemActivity.SelectType.PROFILE_MY_ITEMS) View.VISIBLE else View.GONE
            tagButton.setOnClickListener { relay.accept(TaggingEvent.TagProduct(product)) }

        }
    }

    /**
     * View types that tell product rows apart from the single loading footer.
     */
    companion object {
        private const val PRODUCT_VIEW_TYPE = 1
        private const val LOADING_VIEW_TYPE = 2
    }

    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var products: List<Product> = emptyList()
    private var userStatus: ContestType = ContestType.REGULAR
    /**
     * When true, the item count gains one extra row after the products, shown as the loading
     * footer.
     */
    private var showLoading: Boolean = false

    fun setProducts(value: List<Product>) {
        products = value
        notifyDataSetChanged()
    }

    /**
     * Does not notify the list itself; the new value is used the next time the count is read, for
     * example after setProducts redraws.
     */
    fun setShowLoading(value: Boolean) {
        showLoading = value
    }

    fun setUserStatus(value: ContestType) {
        // Read on each bind, so it should be set before setProducts for the redraw to use it.
        userStatus = value
    }

    /**
     * For example, 10 products with loading on give 11 items, and position 10 is the footer.
     */
    override fun getItemCount() = products.size + (if (showLoading) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the end of the products is treated as the footer.
        return when (position < products.size) {
            true -> PRODUCT_VIEW_TYPE
            else -> LOADING_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is not bound at all; only product rows get data.
        when (holder) {
            is ProductViewHolder -> holder.bind(
                products[position],
                userStatus
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than LOADING_VIEW_TYPE builds a product row.
        return if (viewType == LOADING_VIEW_TYPE) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.loadingFooter, parent, false)
            FooterViewHolder(view)
        } else {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.productItem, parent, false)
            ProductViewHolder(view, requestManager, relay, type)
        }
    }
}
