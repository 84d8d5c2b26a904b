/*
 * Lays out products with an optional title row on top and an optional footer row at the end.
 * setProducts replaces all three inputs at once and notifies a full change. Item count, view type
 * and bind index all shift by one when the title is non-empty. getSpanSize lets a grid give each
 * product one span and the title and footer two. Each product row loads its first image through
 * the shared Glide RequestManager and reports views and clicks through ProductListener.
 */
package app.products.filters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.formatPrice
import app.product.search.Product
import app.profile.closet.TitleViewHolder
import com.zenrizo.R
import app.resources.LayoutIds
import bindings.bindView
import com.zenrizo.clean.presentation.base.view.RoundedImageView
import com.bumptech.glide.RequestManager

class ProductListAdapter(
    private val requestManager: RequestManager,
    private val listener: ProductListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var products: List<Product> = emptyList()
    private var showFooter: Boolean = false
    private var title: String? = null

    /**
     * Only positions within getItemCount are valid. getItemViewType returns one of the three known
     * types, so the else branch is not reached.
     */
    fun getSpanSize(position: Int): Int {
        return when (getItemViewType(position)) {
            TYPE_ITEM -> 1
            TYPE_TITLE, TYPE_FOOTER -> 2
            else -> throw IllegalStateException("Unknown type")
        }
    }

    fun setProducts(productList: List<Product>, showFooter: Boolean, title: String?) {
        this.products = productList
        this.showFooter = showFooter
        this.title = title
        this.notifyDataSetChanged()
    }

    /**
     * For example, 3 products, the title "Sale" and showFooter true give 3 + 1 + 1 = 5 items. An
     * empty title counts as no title.
     */
    override fun getItemCount(): Int {
        // The footer and a non-empty title each add one item
        return products.size + (if (showFooter) 1 else 0) + (if (title.isNullOrEmpty()) 0 else 1)
    }

    /**
     * With a title and 3 products, position 0 is the title, 1 to 3 are items and 4 is the footer.
     * Without a title, 0 to 2 are items and 3 is the footer. A footer position exists only when
     * showFooter is true, because getItemCount adds no other row.
     */
    override fun getItemViewType(position: Int): Int {
        if (!title.isNullOrEmpty()) {
            return when {
                position == 0 -> TYPE_TITLE
                position < products.size + 1 -> TYPE_ITEM
                else -> TYPE_FOOTER
            }
        } else {
            if (position < products.size) {
                return TYPE_ITEM
            } else {
                return TYPE_FOOTER
            }
        }
    }

    /**
     * The product index is the position minus one when a title is shown, so position 2 binds
     * products[1]. The same shifted index is the position reported on click. The footer has
     * nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hasTitle = !title.isNullOrEmpty()
        when (holder) {
            is ProductViewHolder -> holder.bind(products[position - (if (hasTitle) 1 else 0)], position - (if (hasTitle) 1 else 0))
            is TitleViewHolder -> title?.let { holder.bindTitle(it) }
        }
    }

    /**
     * Any type other than item or footer inflates the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.product, parent, false)
                ProductViewHolder(view, requestManager, listener)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.footer, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.title, parent, false)
                TitleViewHolder(view)
            }
        }
    }

    interface ProductListener {
        fun onProductClick(product: Product, position: Int)
        fun onProductViewed(id: String)
    }

    private class ProductViewHolder(
        private val rootView: View,
        private val requestManager: RequestManager,
        private val listener: ProductListener
    ) : RecyclerView.ViewHolder(rootView) {

        private val image: RoundedImageView by bindView(R.id.image)
        private val nameTv: TextView by bindView(R.id.name)
        private val descriptionTv: TextView by bindView(R.id.description)
        private val priceTv: TextView by bindView(R.id.price)
        private val originalPriceTv: TextView by bindView(R.id.originalPrice)

        init {
            // The strike-through is set once when the holder is created and persists as the holder
            // is reused.
            originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun bind(item: Product, position: Int) {
            // This fires on every bind, so a row scrolled back into view reports the same id
            // again.
            listener.onProductViewed(item.id)

            nameTv.text = item.brand.name
            descriptionTv.text = item.description

            if (item.images.isNotEmpty()) {
                val photo = item.images.first()
                // Uses the variant that findClosest returns for COLUMN_WIDTH_DP (300). Without
                // images, the placeholder is loaded so a reused view does not keep an earlier
                // product's picture.
                val url = photo.findClosest(COLUMN_WIDTH_DP).url
                requestManager.load(url).centerCrop().placeholder(R.drawable.placeholder).into(image)
            } else {
                requestManager.load(R.drawable.placeholder).centerCrop().into(image)
            }
            // A new listener is set on each bind, so a click reports the current item and position
            // rather than those of the row this holder showed before.
            rootView.setOnClickListener {
                listener.onProductClick(item, position)
            }

            // A null price leaves the text null. The original price is hidden when originalPrice
            // is null and shown struck through otherwise.
            priceTv.text = item.price?.formatPrice()
            originalPriceTv.text = item.originalPrice?.formatPrice()
            originalPriceTv.visibility = if (item.originalPrice !=null) View.VISIBLE else View.GONE
        }
    }

    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val COLUMN_WIDTH_DP = 300
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_TITLE = 3
    }
}
