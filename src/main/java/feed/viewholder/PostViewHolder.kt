/*
 * Shows one feed post through a PostView built in code, and sends each kind of update to its own
 * PostView method, so callers can refresh part of a row without a full bind. Every cast of
 * itemView holds because the only non-private constructor, which open subclasses must also go
 * through, builds a PostView.
 */
package feed.viewholder

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.feed.home.FeedType
import app.pool.ObjectPool
import app.feed.post.PostView
import com.zenrizo.clean.presentation.post.PostView as PostScreenView
import userline.data.Post

open class PostViewHolder private constructor(itemView: PostView) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, component: PostScreenView, tagPool: ObjectPool<ImageView>) : this(
        PostView(parent.context, component, tagPool)
    )

    open fun bind(
        post: Post,
        myUserId: String,
        seenAll: Boolean,
        editable: Boolean,
        feedType: FeedType
    ) {
        (itemView as PostView).apply {
            // This passes the holder's adapterPosition as read at bind time, so the PostView gets
            // the row's place in the adapter when it is bound.
            bindPost(
                post,
                myUserId,
                adapterPosition,
                seenAll,
                editable,
                feedType
            )
        }
    }

    open fun updatePost(post: Post, myUserId: String, seenAll: Boolean) {
        (itemView as PostView).refreshPost(post, myUserId, seenAll)
    }

    fun updateFeedState(post: Post, myUserId: String, feedType: FeedType) {
        (itemView as PostView).updateFeedType(post, myUserId, feedType)
    }

    fun updateCounts(
        post: Post,
        myUserId: String,
        seenAll: Boolean,
        editable: Boolean
    ) {
        (itemView as PostView).updateInteractions(post, myUserId, seenAll, editable)
    }

    fun updateVisibility(
        post: Post,
        myUserId: String,
        seenAll: Boolean,
        editable: Boolean
    ) {
        (itemView as PostView).updateTags(post, myUserId, seenAll, editable)
    }
}
