/*
 * Adapts a list of posts for a RecyclerView and adds one trailing loader row while more pages
 * exist. submitPosts swaps in the whole list and redraws everything, with no diffing.
 * getItemViewType tells post rows apart from the loader row. onCreateViewHolder gives the loader a
 * plain ControlPanelViewHolder and each post row a PostViewHolder, which carries the shared
 * listener.
 */
package com.b21.feature.controlpanel.presentation.screen

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.controlpanel.R
import com.bumptech.glide.RequestManager
import app.controlpanel.ControlPanelViewHolder
import inbox.InboxItemStatus
import app.controlpanel.model.PostControlPanel

/**
 * The public constructor below starts with an empty list, so nothing shows until submitPosts is
 * called.
 */
class PostControlPanelAdapter private constructor(
    private var posts: List<PostControlPanel>,
    private val requestManager: RequestManager,
    private val listener: PostActionListener,
    private val resources: Resources,
    private val imageViewWidth: Int,
    private val type: InboxItemStatus
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_LOADING = 2
    }

    constructor(
        requestManager: RequestManager,
        listener: PostActionListener,
        resources: Resources,
        imageViewWidth: Int,
        type: InboxItemStatus
    ) : this(
        emptyList(),
        requestManager,
        listener,
        resources,
        imageViewWidth,
        type
    )

    private var hasMore = false

    fun submitPosts(posts: List<PostControlPanel>, hasMore: Boolean) {
        this.posts = posts
        this.hasMore = hasMore
        // Rebinding every visible row also reruns each PostViewHolder.bind, which in NEW lists
        // reports those posts again.
        notifyDataSetChanged()
    }

    // One extra row for the loading indicator while more pages follow.
    override fun getItemCount(): Int {
        // For example, 10 posts with hasMore gives 11 rows, and position 10 is the loader.
        return posts.size + if (hasMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < posts.size) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The loader holder has nothing to bind; post holders only exist at positions below
        // posts.size.
        if (holder is PostViewHolder) {
            holder.bind(posts[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_LOADING) {
            val loadingView = inflater.inflate(R.layout.item_post_loader, parent, false)
            return ControlPanelViewHolder(loadingView)
        }
        val view = inflater.inflate(R.layout.item_post_control_panel, parent, false)
        return PostViewHolder(
            view,
            resources,
            imageViewWidth,
            type,
            requestManager,
            listener
        )
    }

    interface PostActionListener {
        fun onPostClicked(postId: String)
        fun onNewTagClicked(firstTagId: String)
        fun onDiscardClicked(firstTagId: String)
        fun onApproveClicked(firstTagId: String)
    }
}
