/*
 * Binds one Post to a grid cell. It loads, through Glide, the image variant closest to the cell
 * width, with a color placeholder and a transformation that draws the post's tags. A tap is
 * reported to PostsAdapter.PostListener as the post id.
 */
package app.widget

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import app.extensions.toItems
import com.zenrizo.R
import app.tags.transform.DrawTagsGlideTransformation
import com.zenrizo.clean.presentation.base.view.AspectRatioFrameLayout
import com.bumptech.glide.RequestManager
import userline.data.Post

internal class PostViewHolder(itemView: View,
                              private val imageViewWidth: Int,
                              private val listener: PostsAdapter.PostListener,
                              private val requestManager: RequestManager,
                              private val staggered: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView by bindView(R.id.image_view)
    private val container: AspectRatioFrameLayout by bindView(R.id.container)
    private val density = itemView.resources.displayMetrics.density

    fun bind(post: Post) {
        val image = post.image.findClosest(imageViewWidth)
        val imageUrl = post.image.findClosest(imageViewWidth).url
        // In a staggered layout the container takes the image's aspect ratio, so each cell's
        // height follows its post.
        if (staggered) {
            container.aspectRatio = image.aspectRatio
        }
        requestManager.load(imageUrl)
            .placeholder(R.color.post_placeholder)
            .transform(DrawTagsGlideTransformation(imageViewWidth.toFloat(), .5f, density, post.tags.toItems(), requestManager))
            .into(imageView)

        // Replaced on every bind, so a recycled holder reports the post it currently shows.
        itemView.setOnClickListener { v -> onItemClick(post, v) }
    }

    private fun onItemClick(post: Post, view: View) {
        listener.onPostClick(post.id)
    }
}
