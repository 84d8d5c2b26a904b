package app.caption

import app.util.exhaustive

class CaptionReducer : (CaptionState, CaptionEffect) -> CaptionState {

    /**
     * Every effect except ShowPostImage and SetCaption clears isLoading. Showing a caption or
     * hashtag groups also empties the suggestion list, so stale suggestions disappear. There is no
     * else branch, so a new CaptionEffect must be handled here.
     */
    override fun invoke(state: CaptionState, effect: CaptionEffect): CaptionState =
        when (effect) {
            is CaptionEffect.ShowPostImage -> state.copy(imagePath = effect.path)
            is CaptionEffect.ShowLoading -> state.copy(isLoading = true)
            is CaptionEffect.SetCaption -> state.copy(caption = effect.caption)
            is CaptionEffect.ShowCaption -> state.copy(
                autocompleteHashtags = emptyList(),
                caption = effect.caption,
                isLoading = false
            )
            is CaptionEffect.ShowAutocompleteHashtags -> state.copy(
                autocompleteHashtags = effect.hashtags,
                isLoading = false
            )
            is CaptionEffect.ShowHashtagGroups -> state.copy(
                hashtagGroups = effect.hashtagGroups,
                autocompleteHashtags = emptyList(),
                isLoading = false
            )
            is CaptionEffect.ShowCaptionWithCursor ->
                state.copy(
                    autocompleteHashtags = emptyList(),
                    caption = effect.caption,
                    isLoading = false
                )
            is CaptionEffect.Close,
            CaptionEffect.Finish -> state.copy(isLoading = false)
        }.exhaustive
}
