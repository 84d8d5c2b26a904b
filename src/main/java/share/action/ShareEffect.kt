/*
 * Defines the results of handling share actions. Each effect is also a state transform, but every
 * one returns the previous state unchanged, so effects only carry data for news.
 */
package share.action

sealed class ShareEffect : (ShareState) -> ShareState {

  data class Error(val throwable: Throwable) : ShareEffect() {
    override fun invoke(previousState: ShareState): ShareState = previousState
  }
  data class LinkCopiedEffect(val link: String, val image:String?) : ShareEffect() {
    override fun invoke(previousState: ShareState): ShareState = previousState
  }
  object NoOpEffect : ShareEffect() {
    override fun invoke(previousState: ShareState): ShareState = previousState
  }
  data class GetMeSuccessEffect(val postId: String, val isMinePost: Boolean) : ShareEffect() {
    override fun invoke(previousState: ShareState): ShareState = previousState
  }

}
