package share.action

class EffectToActionMapper : (ShareAction?, ShareEffect?, ShareState) -> ShareAction2? {
    override fun invoke(
        action: ShareAction?,
        effect: ShareEffect?,
        state: ShareState
    ): ShareAction2? {
        // NoOpEffect and a null effect both give null, so nothing is emitted. The action and state
        // arguments are unused.
        return when (effect) {
      is ShareEffect.LinkCopiedEffect -> ShareAction2.LinkCopied(effect.link, effect.image)
      is ShareEffect.GetMeSuccessEffect -> ShareAction2.GoToCynoZo(effect.postId, effect.isMinePost)
            is ShareEffect.Error -> ShareAction2.ShowError(effect.throwable)
            else -> null
        }
    }
}
