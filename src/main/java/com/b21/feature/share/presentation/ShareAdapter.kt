/*
 * Shows superlink tags as product rows, each with an image, name, prices, brand, commission range
 * and four share icons. setProducts replaces the list and redraws every row. onCreateViewHolder
 * inflates a row and gives it the shared image loader and event relay, and onBindViewHolder fills
 * it from the tag at that position. A tap on a row's product info area pushes a
 * SuperlinkTagClicked event into the relay. Recycled rows run unbind before they are reused.
 */
package com.b21.feature.share.presentation

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.presentation.base.view.BrandView
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkButton
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkIconButton
import com.bumptech.glide.RequestManager
import app.analytics2.EventSource
import app.analytics2.UiComponent
import app.core.formatPrice
import app.share.superlink.SuperlinkTag
import share.Platform
import bindings.bindView
import com.zenrizo.R
import resources.LayoutRes

internal class ShareAdapter(
    private val requestManager: RequestManager,
    private val relay: Relay<ShareEvent>,
    private val uiComponent: UiComponent
) : RecyclerView.Adapter<ShareAdapter.ProductViewHolder>() {

    /**
     * Starts empty, so no rows show until setProducts is called.
     */
    private var products: List<SuperlinkTag> = emptyList()

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position], uiComponent = uiComponent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.productItem, parent, false)
        return ProductViewHolder(view, requestManager, relay)
    }

    override fun onViewRecycled(holder: ProductViewHolder) {
        super.onViewRecycled(holder)
        // Tears down the copy-link button and copy icon before the view is reused for another tag.
        holder.unbind()
    }

    fun setProducts(value: List<SuperlinkTag>) {
        products = value
        // Every row is redrawn, because no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    class ProductViewHolder(view: View, private val requestManager: RequestManager, private val relay: Relay<ShareEvent>) :
        RecyclerView.ViewHolder(view) {

        private val productInfo: ConstraintLayout by bindView(R.id.productInfo)
        private val name: TextView by bindView(R.id.name)
        private val price: TextView by bindView(R.id.price)
        private val originalPrice: TextView by bindView(R.id.originalPrice)
        private val brandView: BrandView by bindView(R.id.brandView)
        private val productImage: ImageView by bindView(R.id.productImage)
        private val copyLinkButton: CopyLinkButton by bindView(R.id.copyLinkButton)
        private val commissionRangeText: TextView by bindView(R.id.commissionRangeText)

        private val iconInstagram: CopyLinkIconButton by bindView(R.id.iconInstagram)
        private val iconWhatsapp: CopyLinkIconButton by bindView(R.id.iconWhatsapp)
        private val iconCopyLink: CopyLinkIconButton by bindView(R.id.iconCopyLink)
        private val iconOthers: CopyLinkIconButton by bindView(R.id.iconOthers)

        fun bind(tag: SuperlinkTag, uiComponent: UiComponent) = with(itemView) {
            // copyLinkButton is not shown in this screen
            copyLinkButton.isVisible = false

            val product = tag.product

            // Takes the first image at the size closest to 300. With no images or no match the URL
            // is null, and the row falls back to the placeholder, which is set as both the
            // placeholder and the error image.
            val imageUrl = product.images.firstOrNull()?.findClosest(300)?.url
            requestManager
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .dontAnimate()
                .into(productImage)

            name.text = product.name
            price.text = product.price?.formatPrice()
            originalPrice.text = product.originalPrice?.formatPrice()
            // The text is set even when there is no price, since a null value clears it. The view
            // is then hidden so a recycled row shows no stale price.
            originalPrice.isVisible = product.originalPrice !== null
            // The "or" keeps the other paint flags, and repeating it on a reused row leaves the
            // strike-through set only once.
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            brandView.bindBrand(product.brand)

            // Throws if the brand has no commission range, so every tag shown must carry one.
            val commissionRange = product.brand.commissionRange!!
            commissionRangeText.text = context.getString(
                R.string.commissionRangeFormat,
                commissionRange.toDisplayString()
            )

            // The listener is replaced on each bind, so a recycled row reports the tag it shows
            // now.
            productInfo.setOnClickListener { relay.accept(ShareEvent.SuperlinkTagClicked(tag)) }

            // The four icons get the same tag, source and UI component and differ only by
            // platform.
            iconInstagram.bind(tag, EventSource.Share, uiComponent, Platform.INSTAGRAM)
            iconWhatsapp.bind(tag, EventSource.Share, uiComponent, Platform.WHATSAPP)
            iconCopyLink.bind(tag, EventSource.Share, uiComponent, Platform.COPY)
            iconOthers.bind(tag, EventSource.Share, uiComponent, Platform.OTHERS)
        }

        fun unbind() {
            copyLinkButton.destroy()
            iconCopyLink.unbind()
        }
    }
}
