/*
 * Supplies a RecyclerView with post cells and an optional trailing loader cell; binding that
 * loader asks the listener for more posts. setPosts replaces both the list and the loader flag,
 * then triggers a full refresh. The item count, view types and ids are all derived from the list
 * size and that flag. At creation, the view type decides between PostViewHolder and
 * LoaderViewHolder.
 */
package app.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenrizo.R
import com.bumptech.glide.RequestManager
import userline.data.Post

class PostsAdapter private constructor(
    posts: List<Post>,
    private val requestManager: RequestManager,
    private val listener: PostListener,
    private val imageViewWidth: Int,
    private val orientation: Orientation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter.
     */
    private val posts: MutableList<Post> = posts.toMutableList()
    private var loaderVisible = false
    private var staggered: Boolean = false

    constructor(requestManager: RequestManager, listener: PostListener, imageViewWidth: Int) : this(emptyList(), requestManager, listener, imageViewWidth, Orientation.VERTICAL)

    fun setPosts(posts: List<Post>, loaderVisible: Boolean) {
        this.posts.clear()
        this.posts.addAll(posts)
        this.loaderVisible = loaderVisible
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 10 posts with the loader shown gives 11 items, and position 10 is the loader.
        return posts.size + if (loaderVisible) 1 else 0
    }

    /**
     * The loader's id is its position; post ids are parsed from the id string, so a non-numeric id
     * throws NumberFormatException.
     */
    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == VIEW_TYPE_LOADER) position.toLong() else posts[position].id.toLong()
    }

    /** Columns an item takes in a two-column grid: the loader (type 2) fills the row. */
    fun spanSize(position: Int): Int = getItemViewType(position)

    override fun getItemViewType(position: Int): Int {
        return if (position < posts.size) VIEW_TYPE_POST else VIEW_TYPE_LOADER
    }

    /**
     * Binding the loader cell, which happens as it scrolls into view, is what triggers onLoadMore.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostViewHolder) {
            holder.bind(posts[position])
        } else if (holder is LoaderViewHolder) {
            listener.onLoadMore()
        }

        // In a staggered grid the loader spans every column, while each post takes one column.
        if (staggered) {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = getItemViewType(position) == VIEW_TYPE_LOADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != VIEW_TYPE_LOADER) {
            val view = inflater.inflate(R.layout.post_item, parent, false)
            // In horizontal lists each post item wraps its width and fills the list's height.
            if (orientation == Orientation.HORIZONTAL) {
                val layoutParams = view.layoutParams
                layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT
                layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParams
            }
            holder = PostViewHolder(view, imageViewWidth, listener, requestManager, staggered)
        } else {
            val view = inflater.inflate(R.layout.post_loader, parent, false)
            holder = LoaderViewHolder(view)
        }
        return holder
    }

    interface PostListener {

        fun onPostClick(postId: String)

        fun onLoadMore()
    }

    companion object {

        private const val VIEW_TYPE_POST = 1
        private const val VIEW_TYPE_LOADER = 2
    }
}
