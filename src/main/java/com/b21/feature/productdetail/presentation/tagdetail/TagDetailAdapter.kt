/*
 * Builds the scrolling content of a tag detail screen from a TagDetailViewState. The first row is
 * always a product header with price, name, brand, wishlist and buy controls, followed by optional
 * rows for similar products, a brand profile and combine posts. getItemCount decides which rows
 * exist and caches them, and getItemViewType and onCreateViewHolder turn each row into a view type
 * and back again. setViewState swaps the state and redraws every row. The view holders load images
 * through the shared Glide RequestManager and report every tap to the Listener, which decides what
 * happens next.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import bindings.bindViews
import brand.Brand
import app.product.search.Product
import com.zenrizo.clean.presentation.base.view.BrandView
import com.bumptech.glide.RequestManager
import userline.data.Post
import app.core.formatPrice
import app.feed.products.SimilarProductsSection
import com.zenrizo.R
import app.extensions.toItems
import app.tags.transform.DrawTagsGlideTransformation
import app.di.tagdetail.TagDetailViewState

/**
 * imageViewWidth is passed to the combine rows, where it picks the image variant and sizes the
 * drawn tags.
 */
internal class TagDetailAdapter(
    private val imageViewWidth: Int,
    private val requestManager: RequestManager,
    private val listener: Listener,
    private var viewState: TagDetailViewState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount fills this list and getItemViewType reads it, so positions index into the
     * section order built on the last count; it stays empty until the first count.
     */
    private var sections: List<Section> = emptyList()

    /**
     * A full refresh is needed because a new state can add or remove rows, for example when
     * similar products finish loading empty and the SIMILAR row disappears.
     */
    fun setViewState(value: TagDetailViewState) {
        viewState = value
        notifyDataSetChanged()
    }

    // The visible sections are recomputed from the current view state on every count request.
    override fun getItemCount(): Int {
        // The order is fixed, with HEADER always at position 0. For example, a product with a
        // brand profile, no similar products and three combine posts gives [HEADER, BRAND_PROFILE,
        // COMBINE], so the count is 3 and position 1 has view type 2.
        val sections = mutableListOf<Section>().apply {
            add(Section.HEADER)
            if (hasSimilar()) add(Section.SIMILAR)
            if (hasBrandProfile()) add(Section.BRAND_PROFILE)
            if (hasCombine()) add(Section.COMBINE)
        }
        this.sections = sections
        return sections.size
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder maps it back with
     * Section.values(), so both sides stay consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int) = sections[position].ordinal

    /**
     * Dispatch goes by holder class, not by position, and each holder reads its data from the
     * current viewState at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(viewState.product!!)
            is SimilarViewHolder -> holder.bind(viewState.similarProducts)
            is BrandProfileViewHolder -> holder.bind(viewState.product!!.brand)
            is CombineViewHolder -> holder.bind(viewState.combinePosts!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // viewType is always an ordinal produced by getItemViewType, so this index stays in range.
        return when (Section.values()[viewType]) {
            Section.HEADER -> HeaderViewHolder(
                inflater.inflate(R.layout.header, parent, false),
                listener
            )
            // This holder builds its view in code from the context instead of inflating a layout
            // against the parent.
            Section.SIMILAR ->
                SimilarViewHolder(context, listener)

            Section.BRAND_PROFILE ->
                BrandProfileViewHolder(
                    inflater.inflate(R.layout.brandProfile, parent, false),
                    requestManager,
                    listener
                )

            Section.COMBINE ->
                CombineViewHolder(
                    inflater.inflate(R.layout.combine, parent, false),
                    requestManager,
                    listener,
                    imageViewWidth
                )
        }
    }

    /**
     * Combine posts stay hidden while they load and when the list is null or empty.
     */
    private fun hasCombine(): Boolean {
        val combine = viewState.combinePosts
        return !viewState.isCombineLoading && combine != null && combine.isNotEmpty()
    }

    /**
     * The brand row depends only on profileUsername being present, and it reads the product
     * without a null check.
     */
    private fun hasBrandProfile() = viewState.product!!.brand.profileUsername != null

    /**
     * Unlike combine, this row also shows while loading. With loading true and a null list it is
     * shown; with loading false and an empty list it is hidden.
     */
    private fun hasSimilar(): Boolean {
        val similar = viewState.similarProducts
        return viewState.isSimilarProductsLoading || (similar != null && similar.isNotEmpty())
    }

    /**
     * The declaration order sets the ordinals that serve as view types.
     */
    private enum class Section {
        HEADER, SIMILAR, BRAND_PROFILE, COMBINE
    }

    /**
     * The adapter only forwards these callbacks and never changes its own state in response.
     */
    interface Listener {
        fun onSimilarProductClick(product: Product)
        fun onSimilarSeeAllClick()
        fun onAddToWishlistClick(productId: String, isWishlistedByMe: Boolean)
        fun onBuyClick()
        fun onCombinePostClick(postId: String)
        fun onCombineSeeAllClick()
        fun onBrandProfileClick()
    }

    private class SimilarViewHolder(context: Context, private val listener: Listener) :
        RecyclerView.ViewHolder(SimilarProductsSection(context)) {
        private val section = itemView as SimilarProductsSection

        /**
         * The title and see-all action do not depend on the data, so they are set once per holder.
         */
        init {
            section.setTitleText(R.string.similarTitle)
            section.setOnSeeAllClick { listener.onSimilarSeeAllClick() }
        }

        /**
         * The list may be null here, because hasSimilar keeps the row while loading even without
         * data.
         */
        fun bind(similarProducts: List<Product>?) =
            section.bind(similarProducts) { listener.onSimilarProductClick(it) }
    }

    private class HeaderViewHolder(view: View, private val listener: Listener) :
        RecyclerView.ViewHolder(view) {

        private val priceTv: TextView by bindView(R.id.priceTv)
        private val originalPriceTv: TextView by bindView(R.id.originalPriceTv)
        private val nameTv: TextView by bindView(R.id.nameTv)
        private val brandView: BrandView by bindView(R.id.brandView)
        private val addToWishlistBtnTitle: TextView by bindView(R.id.addToWishlistBtnTitle)
        private val addToWishlistBtnIcon: ImageView by bindView(R.id.addToWishlistBtnIcon)
        private val wishListTimesAddedLabel: TextView by bindView(R.id.wishListTimesAddedLabel)
        private val buyBtn: Button by bindView(R.id.buyBtn)
        private val addToWishlistBtn: ConstraintLayout by bindView(R.id.addToWishlistBtn)

        init {
            // OR-ing the flag keeps the existing paint flags and adds strike-through once per
            // holder.
            originalPriceTv.paintFlags = originalPriceTv.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            buyBtn.setOnClickListener { listener.onBuyClick() }
        }

        /**
         * A missing price takes priority over a discount: with price null and originalPrice set,
         * the result is noPriceColor.
         */
        private fun priceColorResource(product: Product) = when {
            product.price == null -> R.color.noPriceColor
            product.originalPrice != null -> R.color.discountPriceColor
            else -> R.color.priceColor
        }

        private fun bindAddToWishlist(product: Product) {
            addToWishlistBtn.visibility = View.VISIBLE

            addToWishlistBtnTitle.text = itemView.context.getString(
                wishlistTitle(product.isWishlistedByMe)
            )

            addToWishlistBtnIcon.isActivated = product.isWishlistedByMe
            addToWishlistBtn.isActivated = product.isWishlistedByMe

            // The tap flips the button's activated state and updates the icon and title at once,
            // while the listener receives the isWishlistedByMe value captured when the row was
            // bound.
            addToWishlistBtn.setOnClickListener {
                it.isActivated = !it.isActivated
                addToWishlistBtnIcon.isActivated = it.isActivated
                addToWishlistBtnTitle.text =
                    itemView.context.getString(wishlistTitle(it.isActivated))
                listener.onAddToWishlistClick(product.id, product.isWishlistedByMe)
            }
        }

        private fun wishlistTitle(isWishlistedByMe: Boolean) = if (isWishlistedByMe)
            R.string.removeFromWishlist
        else
            R.string.addToWishlist

        fun bind(product: Product) {
            val price = product.price
            // formatPrice is used when a price exists; otherwise the unavailable text is shown.
            priceTv.text = price?.formatPrice()
                ?: priceTv.context.getString(R.string.priceUnavailable)
            priceTv.setTextColor(
                ContextCompat.getColor(
                    priceTv.context,
                    priceColorResource(product)
                )
            )
            originalPriceTv.text = product.originalPrice?.formatPrice()
            nameTv.text = product.name
            brandView.bindBrand(product.brand)
            // The label is hidden at zero. wishlistCount both selects the plural form and fills
            // the format argument.
            wishListTimesAddedLabel.visibility = if (product.wishlistCount > 0) View.VISIBLE
            else View.GONE
            wishListTimesAddedLabel.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.timesAdded,
                    product.wishlistCount,
                    product.wishlistCount
                )
            buyBtn.setText(R.string.buy)
            // Offline products keep the header but lose the buy action.
            buyBtn.visibility = if (product.isOffline) View.GONE else View.VISIBLE
            bindAddToWishlist(product)
        }
    }

    private class CombineViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val listener: Listener,
        private val imageViewWidth: Int
    ) : RecyclerView.ViewHolder(view) {

        /**
         * There are exactly four tiles, so posts beyond the fourth never get a tile.
         */
        private val combineViews: List<FrameLayout> by bindViews(
            R.id.combineView1,
            R.id.combineView2,
            R.id.combineView3,
            R.id.combineView4
        )

        private val combineSeeAll: View by bindView(R.id.combineSeeAll)

        /**
         * The screen density is handed to the tag-drawing transformation.
         */
        private val density = itemView.resources.displayMetrics.density

        init {
            combineSeeAll.setOnClickListener { listener.onCombineSeeAllClick() }
        }

        private fun bindPost(post: Post, frameLayout: FrameLayout) {
            // Each frame is expected to hold its ImageView as its first child.
            val imageView = frameLayout.getChildAt(0) as ImageView

            // findClosest picks the image variant nearest the tile width, and the transformation
            // draws the post's tags onto the loaded bitmap.
            requestManager.load(post.image.findClosest(imageViewWidth).url)
                .transform(
                    DrawTagsGlideTransformation(
                        imageViewWidth.toFloat(),
                        0.5f,
                        density,
                        post.tags.toItems(),
                        requestManager
                    )
                )
                .into(imageView)

            imageView.setOnClickListener { listener.onCombinePostClick(post.id) }
        }

        /**
         * With 2 posts, tiles 1 and 2 are shown and tiles 3 and 4 are gone. With 6 posts, all four
         * tiles are shown.
         */
        fun bind(combinePosts: List<Post>) {
            combineViews.forEachIndexed { index, frameLayout ->

                if (combinePosts.size > index) {
                    val post = combinePosts[index]
                    bindPost(post, frameLayout)
                    frameLayout.visibility = View.VISIBLE
                } else {
                    frameLayout.visibility = View.GONE
                }
            }

            // See-all appears only when there are more posts than tiles, for example 5 or more.
            combineSeeAll.visibility = if (combinePosts.size <= 4) View.GONE else View.VISIBLE
        }
    }

    private class BrandProfileViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(view) {
        private val brandProfileView: ImageView by bindView(R.id.brandProfileView)
        private val brandProfileTitle: TextView by bindView(R.id.brandProfileTitle)
        private val brandProfileSubtitle: TextView by bindView(R.id.brandProfileSubtitle)
        private val context = view.context

        init {
            itemView.setOnClickListener { listener.onBrandProfileClick() }
        }

        fun bind(brand: Brand) {
            brandProfileTitle.text =
                context.getString(R.string.brandProfileTitle, brand.name)
            brandProfileSubtitle.text =
                context.getString(R.string.brandProfileSubtitle, brand.name)
            // The avatar is hidden when the image is null or empty, but the load below still runs.
            brandProfileView.visibility = if (brand.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The avatar is tinted with the same color used for regular prices.
            brandProfileView.setColorFilter(
                ContextCompat.getColor(context, R.color.priceColor)
            )
            requestManager.load(brand.image).circleCrop().into(brandProfileView)
        }
    }
}
