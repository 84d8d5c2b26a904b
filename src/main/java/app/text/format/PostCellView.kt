/*
 * Custom ConstraintLayout that shows a post's counters and action buttons and forwards each tap to
 * the injected PostActionsPresenter. Build it with the PostView constructor so inject sets
 * controller and numberFormat. bindPost must then run before any tap, because it binds the
 * presenter and fills the counts. The isNewSave flag switches between two layouts: separate like
 * and closets buttons, or a single newSave button whose count and saved state come from the post
 * instead of its tags.
 */
package app.text.format

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.analytics2.NavigationTracker
import com.zenrizo.clean.presentation.post.PostView
import graphics.BitmapUtils
import java.text.NumberFormat
import com.zenrizo.R
import userline.data.Post
import viewutils.DensityUtils
import bindings.bindView

class PostCellView(context: Context) : ConstraintLayout(context) {

    private val like: View by bindView(R.id.like)
    private val likeCountTv by bindView<TextView>(R.id.likeCount)
    private val commentsTv: View by bindView(R.id.comments)
    private val commentsCountTv by bindView<TextView>(R.id.commentsCount)
    private val share: View by bindView(R.id.share)
    private val closets: View by bindView(R.id.closets)
    private val closetsCountTv by bindView<TextView>(R.id.closetsCount)
    private val newSave: View by bindView(R.id.newSave)
    private val newSaveCount by bindView<TextView>(R.id.newSaveCount)
    private val viewCountTv by bindView<TextView>(R.id.viewCount)

    /**
     * Set by component.inject. The one-argument constructor leaves this and numberFormat unset, so
     * clicks or bindPost would then throw.
     */
    lateinit var controller: PostActionsPresenter
    lateinit var numberFormat: NumberFormat

    init {
        LayoutInflater.from(context).inflate(R.layout.postCell, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))

        // Listeners that need no per-post data are registered once here. Share and newSave are set
        // in bindPost.
        closets.setOnClickListener(::onClosetsClicked)

        like.setOnClickListener(::onLikeClicked)

        commentsTv.setOnClickListener(::onCommentsClicked)
    }

    constructor(context: Context, component: PostView) : this(context) {
        component.inject(this)
    }

    private fun onClosetsClicked(view: View) {
        controller.openProductFromTag()
    }

    private fun onLikeClicked(view: View) {
        controller.toggleLike()
    }

    private fun onCommentsClicked(view: View) {
        controller.openComments(NavigationTracker.PostStatsSource.COMMENT)
    }

    fun bindPost(
        post: Post,
        myUserId: String,
        postSavedListener: () -> Unit,
        isNewSave: Boolean
    ) {
        controller.bindPost(post, myUserId)
        val viewCount = numberFormat.format(post.viewCount)
        val likeCount = numberFormat.format(post.likeCount)
        val commentCount = numberFormat.format(post.commentCount)
        // Example: with isNewSave false and two tags saved 3 and 5 times, closetsCount is 8 and
        // the text is numberFormat's rendering of 8.
        val closetsCount = if (isNewSave) {
            post.closetsCount.toInt()
        } else {
            post.tags.sumBy { it.savedCount.toInt() }
        }
        val closetsCountText = numberFormat.format(closetsCount)
        val isSaved = if (isNewSave) {
            post.isSavedByMe
        } else {
            post.tags.any { it.isSavedByMe }
        }
        bindCounts(viewCount, likeCount, commentCount, post.isLiked, isSaved, closetsCountText)
        updateSaveLayout(isNewSave, post.likeCount, post.commentCount, closetsCount)
        share.setOnClickListener(::onShareClicked)
        // The lambda captures this post and listener, so it is replaced on every bind to avoid
        // acting on an earlier post.
        newSave.setOnClickListener { onNewSaveClicked(post, postSavedListener, it) }
        newSave.setOnLongClickListener(::onNewSaveLongClicked)
    }

    private fun onShareClicked(view: View) {
        controller.updateSuperLinks()
    }

    private fun onNewSaveClicked(post: Post, postSavedListener: () -> Unit, view: View) {
        controller.toggleLike()
        // This reads the post as bound, at tap time, so the listener fires only when the post was
        // not yet saved by the user.
        val isNewlySaved = !post.isSavedByMe
        // Handler() uses the calling thread's looper, and the closet refresh runs half a second
        // after the tap.
        Handler().postDelayed({ refreshAfterSave() }, 500)
        if (isNewlySaved) {
            postSavedListener()
        }
    }

    private fun refreshAfterSave() {
        controller.openClosets()
    }

    private fun onNewSaveLongClicked(view: View): Boolean {
        controller.openProductFromTag()
        // Returning true consumes the long press, so the normal click does not also fire.
        return true
    }

    /**
     * Example: isNewSave true, likeCount 2 and closetsCount 8 hide likeCountTv and closetsCountTv
     * and show newSaveCount. The comment count shows in either mode whenever it is above zero.
     */
    private fun updateSaveLayout(isNewSave: Boolean, likeCount: Long, commentCount: Long, closetsCount: Int) {
        likeCountTv.visibility = if (likeCount > 0 && !isNewSave) View.VISIBLE else View.GONE
        commentsCountTv.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
        closetsCountTv.visibility = if (closetsCount > 0 && !isNewSave) View.VISIBLE else View.GONE
        newSaveCount.visibility = if (closetsCount > 0 && isNewSave) View.VISIBLE else View.GONE
        if (isNewSave) {
            like.visibility = View.GONE
            closets.visibility = View.GONE
            newSave.visibility = View.VISIBLE
            // Like is gone in this mode, so comments is anchored to the parent start with a 4dp
            // margin instead. Cloning first keeps every other constraint.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(R.id.comments, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                BitmapUtils.toMargin(DensityUtils.dpToPx(this, 4)))
            constraintSet.applyTo(this)
        } else {
            like.visibility = View.VISIBLE
            closets.visibility = View.VISIBLE
            newSave.visibility = View.GONE
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // Puts comments right after like with no margin, undoing the parent anchor an earlier
            // new-save bind may have set.
            constraintSet.connect(R.id.comments, ConstraintSet.START, R.id.like, ConstraintSet.END, 0)
            constraintSet.applyTo(this)
        }
    }

    private fun bindCounts(viewCount: String, likeCount: String, commentCount: String, isLiked: Boolean,
                           isSaved: Boolean, closetsCount: String) {
        viewCountTv.text = context.getString(R.string.viewCount, viewCount)
        likeCountTv.text = likeCount
        commentsCountTv.text = commentCount
        closetsCountTv.text = closetsCount
        newSaveCount.text = closetsCount
        // isActivated drives activated-state drawables. Closets and newSave both reflect isSaved,
        // since only one is visible in each mode.
        like.isActivated = isLiked
        closets.isActivated = isSaved
        newSave.isActivated = isSaved
    }

    fun onProductClicked() {
        controller.openProductFromTag()
    }

    /**
     * Pairs the share view with the bound post's id, so bindPost must have run first.
     */
    fun getShareView() = share to controller.postId
}
