/*
 * Post actions that return nothing: paging by URL, removing and liking.
 */
package userline.data

interface PostRepository {

    fun postsUrl(url: String)

    fun remove(postId: String)

    fun like(postId: String, isLiked: Boolean, withSavedItems: Boolean)
}
