/*
 * Receives product-tag actions on a post, and post selections with an item count.
 */
package app.feed.home

import userline.data.Post
import userline.data.ProductTag

interface PostActionListener {
    fun onPostAction(post: Post, tag: ProductTag)
    fun onPostSelected(postId: String, itemCount: Int)
}
