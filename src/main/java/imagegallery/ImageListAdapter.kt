/*
 * Feeds a RecyclerView with image URLs loaded by Glide, and shows a single placeholder tile when
 * the list is empty. Setting items refreshes the whole list. getItemCount and getItemViewType both
 * switch on emptiness, so onCreateViewHolder builds a PlaceholderHolder for type 0 or an
 * ImageHolder for type 1. Binding loads the URL into the holder's ImageView and reports clicks
 * with the full list and the tapped position.
 */
package imagegallery

import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.zenrizo.R

internal class ImageListAdapter(
    private val requestManager: RequestManager,
    private val listener: ImageListAdapter.ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(items: List<String>, position: Int)
    }

    /**
     * Replacing the list notifies a full data change, so every row is rebound; there is no
     * diffing.
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * An empty list still yields one row for the placeholder: 0 items give a count of 1, and 3
     * items give 3.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int) = if (items.isEmpty()) {
        /*show placeholder*/
        0
    } else {
        1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageHolder -> holder.bindImage(items[position]) {
                // items is read when the click happens, but position is the value captured at bind
                // time.
                listener.onItemClick(items, position)
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 0) {
        PlaceholderHolder(parent)
    } else {
        ImageHolder(parent, requestManager)
    }

    private class PlaceholderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_item, parent, false)
    ) {
        private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.imageView)!!

        init {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(R.drawable.emptyImage)
        }
    }

    private class ImageHolder(parent: ViewGroup, private val requestManager: RequestManager) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_item, parent, false)
    ) {
        private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.imageView)!!

        fun bindImage(imageUrl: String, listener: () -> Unit) {
            // Reset on every bind because a recycled holder may still carry CENTER_INSIDE from an
            // earlier failed load.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            requestManager
                .load(imageUrl)
                .error(R.drawable.defaultImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load shows the error drawable centred rather than cropped.
                        // Returning false lets Glide apply it.
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(imageView)
            // Replaces any earlier click listener, so a recycled view reports only its latest
            // binding.
            imageView.setOnClickListener {
                listener()
            }
        }
    }
}
