package share.action

/**
 * One-off outputs derived from effects, never stored in ShareState.
 */
sealed class ShareAction2 {
    data class LinkCopied(val link: String, val image: String?) : ShareAction2()
    data class ShowError(val throwable: Throwable) : ShareAction2()
  data class GoToCynoZo(val postId: String, val isMinePost: Boolean) : ShareAction2()

}
