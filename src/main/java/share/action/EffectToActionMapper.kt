/*
 * Maps each handled share effect to one-off news for the screen; the action and state arguments
 * are ignored.
 */
package share.action

class EffectToActionMapper : (ShareAction?, ShareEffect?, ShareState) -> ShareNews? {
    override fun invoke(
        action: ShareAction?,
        effect: ShareEffect?,
        state: ShareState
    ): ShareNews? {
        // NoOpEffect, like any effect not matched here, yields null, meaning no news is sent.
        return when (effect) {
      is ShareEffect.LinkCopiedEffect -> ShareNews.LinkCopied(effect.link, effect.image)
      is ShareEffect.GetMeSuccessEffect -> ShareNews.GoToCynoZo(effect.postId, effect.isMinePost)
            is ShareEffect.Error -> ShareNews.ShowError(effect.throwable)
            else -> null
        }
    }
}
