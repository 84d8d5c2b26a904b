/*
 * Shows BrandItems in a RecyclerView, one row per item with the brand's image and name, and
 * reports row taps through the onBrandClick callback. Data arrives through setBrands or through
 * accept from DataCallback, and each update replaces the whole list and redraws every row. Each
 * view holder loads the brand image with Glide and hides the name once the image is ready, so the
 * name stays visible if loading fails. The selected flag only switches the image background.
 */
package tagging.pelvavik.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.highlights3.HighlightsDimensionIds
import app.highlights3.HighlightsLayoutIds
import com.zenrizo.R
import bindings.bindView
import app.widget.DataCallback

class BrandListAdapter(private val requestManager: RequestManager,
                       private val onBrandClick: (BrandItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataCallback<List<BrandItem>> {

    /**
     * Starts empty, so the list shows no rows until data is set.
     */
    private var brands: List<BrandItem> = emptyList()

    fun setBrands(value: List<BrandItem>) {
        brands = value
        notifyDataSetChanged()
    }

    /**
     * Delegates to setBrands, which already replaces the list and notifies the adapter.
     */
    override fun accept(data: List<BrandItem>) {
        setBrands(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = brands.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only BrandViewHolder and no other view
        // types are declared.
        val brandHolder = holder as BrandViewHolder
        val brandItem = brands[position]
        brandHolder.bind(brandItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(HighlightsLayoutIds.brandItem, parent, false)
        return BrandViewHolder(view, requestManager, onBrandClick)
    }

    class BrandViewHolder(
            view: View,
            private val requestManager: RequestManager,
            private val onBrandClick: (BrandItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView by bindView(R.id.imageView)
        private val brandName: TextView by bindView(R.id.brandName)

        fun bind(brandItem: BrandItem) {
            brandName.text = brandItem.brand.name
            // The name is reset to visible on every bind because a recycled holder may still have
            // it GONE from an earlier successful image load.
            brandName.visibility = View.VISIBLE
            // The listener is replaced on every bind, so a tap reports the item now shown, not one
            // from the holder's earlier position.
            itemView.setOnClickListener { onBrandClick(brandItem) }
            // Only the background depends on selection, e.g. a selected item gets
            // selectedBackground while the image itself is unchanged.
            imageView.setBackgroundResource(if (brandItem.selected) HighlightsDimensionIds.selectedBackground else HighlightsDimensionIds.unselectedBackground)
            requestManager.load(brandItem.brand.image).clone()
                    .listener(object : RequestListener<Drawable> {
                        // Returning false leaves Glide's own failure handling in place; the only
                        // extra step is keeping the name visible as a text fallback.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            brandName.visibility = View.VISIBLE
                            return false
                        }

                        // Returning false lets Glide still set the drawable on the target; the
                        // name is hidden because the image now stands for the brand.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            brandName.visibility = View.GONE
                            return false
                        }
                    })
                    .into(imageView)
        }
    }
}
