/*
 * A RecyclerView adapter shows a list of posts followed by an optional footer row. setPosts
 * replaces the posts and the footer flag and redraws everything. Each post row shows the author's
 * username and a centre-cropped thumbnail, and reports the post id to the PostClickListener when
 * clicked. The primary constructor is private, so instances begin empty through the public
 * constructor.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import userline.data.Post
import com.zenrizo.R
import bindings.bindView

class ProfilePostsAdapter private constructor(
    posts: List<Post>,
    private val requestManager: RequestManager,
    private val listener: PostClickListener,
    private val clickable: Boolean,
    private val isMe: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var showFooter = false
    /**
     * A mutable copy that setPosts clears and refills.
     */
    private val posts = posts.toMutableList()

    constructor(
        requestManager: RequestManager,
        listener: PostClickListener,
        clickable: Boolean,
        isMe: Boolean
    ) : this(posts = emptyList(), requestManager = requestManager, listener = listener, clickable = clickable, isMe = isMe)

    /**
     * Any view type other than FOOTER_VIEW gets a post row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            FOOTER_VIEW -> createFooterViewHolder(parent)
            else -> createPostViewHolder(parent)
        }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listFooter, parent, false)
        return FooterViewHolder(view)
    }

    private fun createPostViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profilePostItem, parent, false)
            .apply {
                isClickable = this@ProfilePostsAdapter.clickable
                isFocusable = this@ProfilePostsAdapter.clickable
            }
        return PostViewHolder(
            itemView = view,
            requestManager = requestManager
        )
    }

    fun setPosts(posts: List<Post>, showFooter: Boolean) {
        this.posts.clear()
        this.posts.addAll(posts)
        this.showFooter = showFooter
        notifyDataSetChanged()
    }

    /**
     * Example: 5 posts with a footer give 6 rows, with the footer at position 5.
     */
    override fun getItemCount() = posts.size + if (showFooter) 1 else 0

    /**
     * Every position at or past posts.size is the footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < posts.size) PROFILE_POST_VIEW else FOOTER_VIEW

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostViewHolder) {
            holder.bind(posts[position])
        }
    }

    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class PostViewHolder(itemView: View, private val requestManager: RequestManager) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private lateinit var post: Post
        private val image: ImageView by bindView(R.id.postImage)
        /**
         * isMe chooses which of the two title views in the layout is used, and init makes that one
         * visible. The !! throws if the chosen id is missing from the layout.
         */
        private var titleView: TextView = itemView.findViewById<TextView>(if (isMe) R.id.ownPostTitle else R.id.postTitle)!!

        init {
            titleView.visibility = View.VISIBLE
            itemView.setOnClickListener(this)
        }

        fun bind(post: Post) {
            this.post = post
            titleView.text = post.user.username
            // R.color.placeholder is shown until the image loads.
            requestManager.load(post.image.findClosest(200).url)
                .centerCrop()
                .placeholder(R.color.placeholder)
                .into(image)
        }

        /**
         * Reports the post most recently bound to this reused view.
         */
        override fun onClick(v: View) {
            listener.onPostClick(post.id)
        }
    }

    interface PostClickListener {
        fun onPostClick(postId: String)
    }

    /**
     * These are public because ProfileButtonersView's span lookup compares view types against
     * them.
     */
    companion object {
        const val PROFILE_POST_VIEW = 1
        const val FOOTER_VIEW = 2
    }
}
