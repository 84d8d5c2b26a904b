/*
 * Shows a list of image URLs as pages of zoomable images. Each holder loads its URL through the
 * shared Glide RequestManager. Each holder sends a confirmed single tap to the listener passed
 * into the adapter. Double tap is off, so a single tap does not wait for a second one.
 */
package productimages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import com.zenrizo.clean.presentation.base.view.MyImageViewTouch
import com.bumptech.glide.RequestManager
import androidx.recyclerview.widget.RecyclerView
import it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType

class ProductImagesAdapter(private val context: Context,
                           private val imagesUrls: List<String>,
                           private val requestManager: RequestManager,
                           private val listener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One page for each URL; an empty list shows nothing.
     */
    override fun getItemCount(): Int = imagesUrls.size

    /**
     * The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bindImage(imagesUrls[position])
    }

    /**
     * Passing false leaves the view unattached, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(context)
                .inflate(R.layout.item_zoomable_image, parent, false)
                .let { ImageViewHolder(it, requestManager, listener) }
    }

    /**
     * Holds one zoomable image view and forwards its single taps.
     */
    class ImageViewHolder(itemView: View,
                          private val requestManager: RequestManager,
                          private val listener: () -> Unit) : RecyclerView.ViewHolder(itemView), OnImageViewTouchSingleTapListener {

        /**
         * Fails with a NullPointerException if the layout has no imageView. Otherwise the image
         * fits the screen and zooms by quick scale rather than by double tap.
         */
        private val imageView = itemView.findViewById<MyImageViewTouch>(R.id.imageView)!!.apply {
            this.setDisplayType(DisplayType.FIT_TO_SCREEN)
            this.setDoubleTapEnabled(false)
            this.setQuickScaleEnabled(true)
            // This holder gets single taps through onSingleTapConfirmed(), which invokes the
            // listener.
            this.setSingleTapListener(this@ImageViewHolder)
        }

        fun bindImage(imageUrl: String) {
            // A rebound holder gets the new URL loaded into the same view.
            requestManager.load(imageUrl).into(imageView)
        }

        override fun onSingleTapConfirmed() {
            listener()
        }
    }
}
