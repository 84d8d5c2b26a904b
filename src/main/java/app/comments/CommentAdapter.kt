/*
 * Displays a post's comments in a RecyclerView in reverse list order, optionally followed by one
 * blank spacer row. setComments and setOwnerIds replace the adapter's state and trigger a full
 * rebind, because the item count, view types and long-press eligibility all depend on that state.
 * getItemViewType decides each row's kind, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills comment rows. Avatar and mention taps go to onUserClick, and long presses
 * on the viewer's own comments go to onCommentLongClick.
 */
package app.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.RelativeTimeFormatter
import userline.data.Comment
import app.widget.ClickableLinkSpan
import app.widget.ViewUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.zenrizo.R

class CommentAdapter(
    private val requestManager: RequestManager,
    private val listener: CommentActionListener
) : RecyclerView.Adapter<CommentAdapter.BaseCommentHolder>() {

    sealed class BaseCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface CommentActionListener {
        fun onUserClick(username: String)
        fun onCommentLongClick(commentId: String)
    }

    private var showFooter = false
    private var comments: List<Comment> = emptyList()
    private var postOwnerId: String? = null
    private var selfId: String? = null
    /**
     * Returns false until setOwnerIds has supplied both ids. If the viewer owns the post, every
     * comment counts as their own. For example, with self "a" and owner "a", any comment is true.
     * With self "a" and owner "b", only comments by "a" are true.
     */
    private fun isOwnComment(commentOwnerId: String?): Boolean {
        return selfId != null && postOwnerId != null && (selfId == postOwnerId || commentOwnerId == selfId)
    }

    /**
     * The reverse index maps positions to comments: with three comments, position 0 shows
     * comments[2] and position 2 shows comments[0]. Spacer rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: BaseCommentHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                // Comments are bound in reverse list order
                val comment = comments[comments.size - 1 - position]
                holder.bind(comment, listener, isOwnComment(comment.user.id))
            }
            is SpacerViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCommentHolder {
        return when (viewType) {
            SPACER_VIEW_TYPE -> {
                val spacerView = LayoutInflater.from(parent.context).inflate(R.layout.spacer, parent, false)
                val dm = parent.context.resources.displayMetrics
                // The spacer's height is one sixth of the screen width, so a 1080 px wide screen
                // gives a 180 px footer.
                spacerView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    dm.widthPixels / 6
                )
                SpacerViewHolder(spacerView)
            }
            COMMENT_VIEW_TYPE -> {
                val commentView = LayoutInflater.from(parent.context).inflate(R.layout.comment, parent, false)
                CommentViewHolder(commentView, requestManager)
            }
            else -> throw IllegalArgumentException("Unknown InAppNotification view type!")
        }
    }

    fun setComments(comments: List<Comment>, showFooter: Boolean) {
        this.comments = comments
        this.showFooter = showFooter
        // A full refresh is needed because both the item count and the presence of the spacer row
        // can change here.
        notifyDataSetChanged()
    }

    fun setOwnerIds(postOwnerId: String, selfId: String) {
        this.selfId = selfId
        this.postOwnerId = postOwnerId
        // Every visible row is rebound so that long-press handling reflects the new ownership.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The footer, when shown, adds exactly one row after the comments.
        return comments.size + if (showFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the single position past the last comment can reach the else branch, and only
            // when showFooter is set.
            position < comments.size -> COMMENT_VIEW_TYPE
            else -> SPACER_VIEW_TYPE
        }
    }

    class SpacerViewHolder(itemView: View) : BaseCommentHolder(itemView)
    class CommentViewHolder(view: View, private val requestManager: RequestManager) :
        BaseCommentHolder(view) {

        private val profileImage: ImageView = itemView.findViewById<ImageView>(R.id.commentProfilePic)!!
        private val usernameView: TextView = itemView.findViewById<TextView>(R.id.commentUsername)!!
        private val textView: TextView = itemView.findViewById<TextView>(R.id.commentText)!!
        private val timestampView: TextView = itemView.findViewById<TextView>(R.id.commentTimestamp)!!
        fun bind(
            comment: Comment,
            listener: CommentActionListener, isOwnComment: Boolean
        ) {
            val user = comment.user
            // The avatar URL is null when the user has no picture or no size close to 40 px is
            // found.
            val tinyAvatar = user.picture?.findClosest(TINY_AVATAR_SIZE_PX)
            val tinyAvatarUrl = tinyAvatar?.url
            val ctx = itemView.context
            timestampView.text = RelativeTimeFormatter.formatTimeAgo(comment.date, itemView.resources)
            usernameView.text = user.username
            textView.text = ViewUtils.linkMentions(comment.content, listener::onUserClick, ctx)
            ClickableLinkSpan.applyLinkMovement(textView)
            profileImage.setOnClickListener { listener.onUserClick(user.username) }
            // Views are recycled, so the listener must be cleared for other users' comments.
            // Otherwise a row could keep a long-press handler left over from an earlier own
            // comment.
            if (isOwnComment) {
                itemView.setOnLongClickListener {
                    listener.onCommentLongClick(comment.id)
                    true
                }
            } else {
                itemView.setOnLongClickListener(null)
            }
            // The avatar drawable is shown as the placeholder while loading and as the fallback if
            // loading fails.
            requestManager
                .load(tinyAvatarUrl)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.avatarSize)
                .error(R.drawable.avatarSize)
                .circleCrop()
                .into(profileImage)
        }
    }

    companion object {
        private const val COMMENT_VIEW_TYPE = 1
        private const val SPACER_VIEW_TYPE = 2
        /**
         * This is the target avatar size in pixels passed to findClosest when picking a picture.
         */
        private const val TINY_AVATAR_SIZE_PX = 40
    }
}
