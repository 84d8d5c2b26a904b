/*
 * Shows brand items in a RecyclerView, inflating every row from one layout and binding it with the
 * nested view holder. Data arrives either by assigning items or through the DataCallback accept
 * method, and both paths redraw the whole list. Each bind first shows the brand name, then asks
 * the shared Glide RequestManager for the brand image. The name is hidden once the image is ready
 * and stays visible if loading fails.
 */
package rewards.brands

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R
import app.rewards.component.ResourceIds
import app.widget.DataCallback
import brands2.BrandItem
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import bindings.bindView

class BrandListAdapter(private val requestManager: RequestManager)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataCallback<List<BrandItem>> {
    var items = listOf<BrandItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun accept(data: List<BrandItem>) {
        items = data
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds BrandViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BrandViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.brandItem, parent, false)
        return BrandViewHolder(view, requestManager)
    }

    class BrandViewHolder(view: View, private val requestManager: RequestManager): RecyclerView.ViewHolder(view) {
        private val imageView: ImageView by bindView(ResourceIds.brandImage)
        private val brandName: TextView by bindView(ResourceIds.brandName)

        fun bind(brandItem: BrandItem) {
            brandName.text = brandItem.brand.name
            // Reset to visible on every bind, since a recycled holder may still carry GONE from an
            // earlier brand whose image loaded.
            brandName.visibility = View.VISIBLE
            requestManager.load(brandItem.brand.image).centerCrop().listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    brandName.visibility = View.VISIBLE
                    // Returning false lets Glide go on with its default failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    brandName.visibility = View.GONE
                    // Returning false lets Glide still place the drawable into imageView.
                    return false
                }
            }).into(imageView)
        }
    }
}
