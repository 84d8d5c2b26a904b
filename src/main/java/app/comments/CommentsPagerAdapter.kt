/*
 * Supplies a two-page pager for one post: page 0 is a CommentsScreen and page 1 is a
 * UserListScreen for the post's id with the withSaves flag. getItemViewType returns the position
 * itself, so onCreateViewHolder builds each page from its type. onBindViewHolder only tags the
 * page's view with a string naming its position.
 */
package app.comments

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.R
import app.di2.AppComponent
import app.pager.PagerAdapter
import app.people.adapter.UserListScreen
import userline.data.Post

class CommentsPagerAdapter(private val component: AppComponent, private val resources: Resources, private val post: Post, private val requestWrite: Boolean, private val withSaves: Boolean) : PagerAdapter<PagerAdapter.ViewHolder>() {

    private class PageHolder(view: View) : PagerAdapter.ViewHolder(view)

    private fun positionTag(position: Int): String {
        /**
         * For position 1 the tag is "app.comments.CommentsPagerAdapter.position: 1".
         */
        return CommentsPagerAdapter::class.java.canonicalName!! + ".position: " + position
    }

    override fun getCount() = 2

    /**
     * Titles follow the page order of onCreateViewHolder, and any position other than 0 or 1
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> resources.getString(R.string.screen_comments_comments)
            1 -> resources.getString(R.string.screen_comments_who_saves)
            else -> throw IllegalArgumentException("wtf?")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: PagerAdapter.ViewHolder, i: Int) {
        holder.itemView.tag = positionTag(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerAdapter.ViewHolder {
        return when (viewType) {
            0 -> PageHolder(CommentsScreen.create(parent.context, component, post, requestWrite))
            1 -> PageHolder(UserListScreen.createForPost(parent.context, component, post.id, withSaves))
            else -> throw IllegalArgumentException("wtf?")
        }
    }
}
