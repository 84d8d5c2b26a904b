/*
 * Runs CommentAdapter under Robolectric with two comments. Each row is bound into a real parent
 * view and long-pressed, and the test records which comment ids reach onCommentLongClick. The
 * recorded order is the row order, and the owner case shows rows come out in reverse list order. A
 * viewer who does not own the post gets a callback only on their own comment.
 */
package app.comments

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.profiles.FollowingState
import app.profiles.User
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import userline.data.Comment

/** Comments of a post: newest row first, and a long press offers deleting only where the viewer may. */
@RunWith(RobolectricTestRunner::class)
class CommentAdapterTest {

    private val alice = User("1", "alice", "Alice", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING))
    private val bob = User("2", "bob", "Bob", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING))
    private val comments = listOf(Comment("c1", "first", alice, Instant.EPOCH), Comment("c2", "second", bob, Instant.EPOCH))

    /**
     * Returns the ids whose long press reached the listener, in row order; a row that offers no
     * delete adds nothing to the list.
     */
    private fun longPressAll(postOwnerId: String, selfId: String): List<String> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val pressed = mutableListOf<String>()
        val adapter = CommentAdapter(Glide.with(context), object : CommentAdapter.CommentActionListener {
            override fun onUserClick(username: String) {}
            override fun onCommentLongClick(commentId: String) { pressed += commentId }
        })
        adapter.setComments(comments, false)
        // The post owner's id and the viewer's id are what decide, per row, whether a long press
        // answers.
        adapter.setOwnerIds(postOwnerId, selfId)
        val parent = FrameLayout(context)
        for (position in 0 until adapter.itemCount) {
            // With no RecyclerView attached, each position gets its holder created for its own
            // view type, then bound.
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            parent.addView(holder.itemView)
            holder.itemView.performLongClick()
        }
        return pressed
    }

    @Test
    fun aViewerMayDeleteOnlyTheirOwnComment() {
        // Alice (id 1) owns the post and Bob (id 2) is viewing, so only Bob's comment c2 answers.
        assertEquals(listOf("c2"), longPressAll(postOwnerId = "1", selfId = "2"))
    }

    @Test
    fun thePostOwnerMayDeleteEveryCommentNewestFirst() {
        // As owner, Alice gets both rows, and c2 comes first because rows run in reverse list
        // order.
        assertEquals(listOf("c2", "c1"), longPressAll(postOwnerId = "1", selfId = "1"))
    }
}
