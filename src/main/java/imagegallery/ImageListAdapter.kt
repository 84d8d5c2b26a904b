package imagegallery

import androidx.recyclerview.widget.RecyclerView as BaseAdapter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import com.bumptech.glide.load.DataSource as ImageDataSource
import com.bumptech.glide.request.target.Target as ImageTarget
import com.zenrizo.R.drawable as DrawableIds
import com.zenrizo.R.layout as LayoutIds
import com.zenrizo.R.id as ViewIds

internal class ImageListAdapter(
    private val requestManager: RequestManager,
    private val listener: ImageListAdapter.ItemClickListener
) : BaseAdapter.Adapter<BaseAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(items: List<String>, position: Int)
    }

    var items: List<String> = emptyList()
        set(value) {
            // Every assignment redraws all rows, which also covers switching between the
            // placeholder and the images.
            field = value
            notifyDataSetChanged()
        }

    /**
     * An empty list still reports one row so the placeholder can show: 0 items gives a count of 1,
     * 3 items give 3.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    /**
     * Type 0 appears only for an empty list, and onCreateViewHolder maps 0 to PlaceholderHolder
     * and anything else to ImageHolder.
     */
    override fun getItemViewType(position: Int) = if (items.isEmpty()) {
        /*show placeholder*/
        0
    } else {
        1
    }

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        // The placeholder needs no binding because its image is set once in init.
        when (holder) {
            is ImageHolder -> holder.bindImage(items[position]) {
                // The click reports the list and position captured when this row was bound.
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

    private class PlaceholderHolder(parent: ViewGroup) : BaseAdapter.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.gallery_image_item, parent, false)
    ) {
        private val imageView: ImageView = itemView.findViewById<ImageView>(ViewIds.imageView)!!

        init {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(DrawableIds.emptyImage)
        }
    }

    private class ImageHolder(parent: ViewGroup, private val requestManager: RequestManager) :
        BaseAdapter.ViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.gallery_image_item, parent, false)
    ) {
        private val imageView: ImageView = itemView.findViewById<ImageView>(ViewIds.imageView)!!

        fun bindImage(imageUrl: String, listener: () -> Unit) {
            // Reset on every bind because a failed load may have left CENTER_INSIDE on a recycled
            // view.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            requestManager
                .load(imageUrl)
                .error(DrawableIds.defaultImage)
                .listener(object : ImageRequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: ImageTarget<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // After a failure the fallback image is centred inside the view rather
                        // than cropped.
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: ImageTarget<Drawable>?,
                        dataSource: ImageDataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(imageView)
            // Replaced on each bind so a recycled view reports its current item.
            imageView.setOnClickListener {
                listener()
            }
        }
    }
}
