/*
 * Fills one post row with its image, owner name, follower count, tag summary and view count. It
 * wires the approve, discard and row clicks to PostActionListener with this post's ids. Every
 * listener and visibility is set on each bind, because RecyclerView reuses holders across posts.
 * For NEW lists, binding a row reports its first tag to the listener straight away.
 */
package com.b21.feature.controlpanel.presentation.screen

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.controlpanel.R
import com.bumptech.glide.RequestManager
import inbox.InboxItemStatus
import app.controlpanel.model.PostControlPanel
import app.widget.ViewUtils.formatCount

class PostViewHolder(
    itemView: View,
    private val resources: Resources,
    private val imageViewWidth: Int,
    private val type: InboxItemStatus,
    private val requestManager: RequestManager,
    private val listener: PostControlPanelAdapter.PostActionListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes a missing id throw NullPointerException at construction rather than later
     * during bind.
     */
    private val imageView: ImageView = itemView.findViewById(R.id.postImageView)!!
    private val userNameView: TextView = itemView.findViewById(R.id.userNameTextView)!!
    private val followerCountView: TextView =
        itemView.findViewById(R.id.followerCountTextView)!!
    private val productNameView: TextView =
        itemView.findViewById(R.id.productNameTextView)!!
    private val viewCountView: TextView = itemView.findViewById(R.id.viewCountTextView)!!
    private val discardButton: TextView = itemView.findViewById(R.id.discardButton)!!
    private val approveButton: TextView = itemView.findViewById(R.id.approveButton)!!

    fun bind(postControlPanel: PostControlPanel) {
        // The image URL comes from image.findClosest with the row's image width, and the
        // placeholder shows until loading finishes.
        requestManager
            .load(postControlPanel.image.findClosest(imageViewWidth).url)
            .centerCrop()
            .placeholder(R.color.image_placeholder)
            .into(imageView)
        userNameView.text = postControlPanel.ownerControlPanel.userName
        // The follower count is narrowed to Int before formatCount and is followed by the
        // followers label.
        followerCountView.text = "${formatCount(postControlPanel.ownerControlPanel.followedByCount.toInt())} ${
            resources.getString(
                R.string.followers_label
            )
        }"
        val firstTag = postControlPanel.firstTag
        // With tagCount 3, the first tag is followed by the suffix formatted with 2; with 1 or
        // fewer tags, only the first tag is shown.
        val productName = if (postControlPanel.tagCount > 1)
            "$firstTag${
                resources.getString(
                    R.string.tag_count_suffix,
                    postControlPanel.tagCount - 1
                )
            }"
        else
            firstTag

        productNameView.text = productName
        viewCountView.text = resources.getString(
            R.string.view_count_label,
            postControlPanel.viewCount.toString()
        )
        // The listeners are replaced on each bind, so a reused holder reports the ids of the post
        // it now shows.
        approveButton.setOnClickListener {
            listener.onApproveClicked(postControlPanel.firstTagId)
        }
        discardButton.setOnClickListener {
            listener.onDiscardClicked(postControlPanel.firstTagId)
        }
        // Visibility is set in both cases, so a reused holder never keeps a stale value.
        discardButton.visibility =
            if (type == InboxItemStatus.DISCARDED) View.GONE
            else View.VISIBLE
        itemView.setOnClickListener {
            listener.onPostClicked(postControlPanel.id)
        }
        // Posts in the NEW list are reported as soon as they are bound.
        if (type == InboxItemStatus.NEW)
            // This runs on every bind, including rebinds after scrolling or submitPosts, so the
            // same id can be reported more than once.
            listener.onNewTagClicked(postControlPanel.firstTagId)
    }
}
