/*
 * Share outcomes: a copied link with an optional image, an error, or GoToCynoZo for a post.
 */
package share.action

sealed class ShareNews {
    data class LinkCopied(val link: String, val image: String?) : ShareNews()
    data class ShowError(val throwable: Throwable) : ShareNews()
  data class GoToCynoZo(val postId: String, val isMinePost: Boolean) : ShareNews()

}
