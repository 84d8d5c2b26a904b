/*
 * Stacks five post sections vertically and sends each full bind or partial update to the sections
 * that need it. The first init block runs injection before the section properties are built, so
 * the injected tracker and controller are set by the time any section exists. bindPost logs
 * analytics through both the tracker and the controller, then binds every section. The refresh and
 * update methods re-bind only some sections and leave the rest as the last bindPost set them.
 */
package app.feed.post

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics2.EventSource
import app.analytics2.PostEventTracker
import com.zenrizo.clean.presentation.post.PostView as PostScreenView
import app.feed.home.FeedType
import app.feed.postmenu.PostHeaderView
import app.injection.post.PostView as PostTagsView
import app.pool.ObjectPool
import app.post.caption.CaptionView
import app.text.format.PostCellView
import javax.inject.Inject
import quaritro.QuariTroView
import userline.data.Post

class PostView(context: Context, component: PostScreenView, tagPool: ObjectPool<ImageView>) : LinearLayout(context) {

    @Inject lateinit var postEventManager: PostEventTracker
    @Inject lateinit var controller: PostController

    init {
        orientation = VERTICAL
        // regularLayoutParams is a getter with no backing field, so reading it here, before its
        // declaration, still gives match-parent width and wrap-content height.
        layoutParams = regularLayoutParams
        component.inject(this)
    }

    private val header: PostHeaderView = PostHeaderView(context, component)
    private val tagSection: PostTagsView = PostTagsView(context, component, tagPool)
    private val shareSection: PostCellView = PostCellView(context, component)
    private val actionSection: CaptionView = CaptionView(context, component)
    private val bottomSection: QuariTroView = QuariTroView(context)
    /**
     * Handed to shareSection on every bind; when invoked, it shows the save-album text in
     * tagSection, whose callback in turn calls shareSection.onProductClicked.
     */
    private var refreshAction: () -> Unit = {
        tagSection.showSaveAlbumText { shareSection.onProductClicked() }
    }

    init {
        // Runs after every section property above is initialised; the addView order fixes the
        // top-to-bottom order of the sections.
        addSections()
    }

    val shareButtonView: Pair<View, String> get() = shareSection.getShareView()
    val tagView: Pair<View?, String> get() = tagSection.getTagView()

    private fun addSections() {
        addView(header)
        addView(tagSection)
        addView(shareSection)
        addView(actionSection)
        addView(bottomSection)
    }

    fun bindPost(post: Post, myUserId: String, adapterPosition: Int, showInteractions: Boolean, showTags: Boolean, feedType: FeedType) {
        val postSource = post.source
        // Only posts with a source log this extra event, and it is always tagged ForYou whatever
        // feedType is passed.
        if (postSource != null) {
            postEventManager.logRecommendedPostViewed(post.id, myUserId, post.user.id, postSource, adapterPosition, EventSource.ForYou)
        }

        controller.bindPost(post, myUserId)
        header.bind(post, myUserId, feedType)
        shareSection.bindPost(post, myUserId, refreshAction, showInteractions)
        tagSection.showPost(post, myUserId, showInteractions, showTags)
        actionSection.bindPost(post)
        bottomSection.bindPost(post)
        // The bottom section shows only for posts with a source, matching the extra analytics
        // event above.
        bottomSection.visibility = if (post.source != null) View.VISIBLE else View.GONE
    }

    /**
     * Re-binds the caption and share sections and refreshes tag data through setPostData; the
     * header and bottom section are left unchanged.
     */
    fun refreshPost(post: Post, myUserId: String, showInteractions: Boolean) {
        actionSection.bindPost(post)
        shareSection.bindPost(post, myUserId, refreshAction, showInteractions)
        tagSection.setPostData(post, myUserId)
    }

    fun updateFeedType(post: Post, myUserId: String, feedType: FeedType) {
        header.bind(post, myUserId, feedType)
    }

    fun updateTags(post: Post, myUserId: String, showInteractions: Boolean, showTags: Boolean) {
        // Calls bindPost on the tag section, whereas updateInteractions calls showPost with the
        // same arguments.
        tagSection.bindPost(post, myUserId, showInteractions, showTags)
    }

    fun updateInteractions(post: Post, myUserId: String, showInteractions: Boolean, showTags: Boolean) {
        tagSection.showPost(post, myUserId, showInteractions, showTags)
    }

    private val regularLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
