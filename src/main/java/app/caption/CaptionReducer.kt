package app.caption

import app.util.exhaustive

class CaptionReducer : (CaptionState, CaptionAction2) -> CaptionState {

    /**
     * Every effect except ShowPostImage and SetCaption clears isLoading. Showing a caption or
     * hashtag groups also empties the suggestion list, so stale suggestions disappear. There is no
     * else branch, so a new CaptionAction2 must be handled here.
     */
    override fun invoke(state: CaptionState, effect: CaptionAction2): CaptionState =
        when (effect) {
            is CaptionAction2.ShowPostImage -> state.copy(imagePath = effect.path)
            is CaptionAction2.ShowLoading -> state.copy(isLoading = true)
            is CaptionAction2.SetCaption -> state.copy(caption = effect.caption)
            is CaptionAction2.ShowCaption -> state.copy(
                autocompleteHashtags = emptyList(),
                caption = effect.caption,
                isLoading = false
            )
            is CaptionAction2.ShowAutocompleteHashtags -> state.copy(
                autocompleteHashtags = effect.hashtags,
                isLoading = false
            )
            is CaptionAction2.ShowHashtagGroups -> state.copy(
                hashtagGroups = effect.hashtagGroups,
                autocompleteHashtags = emptyList(),
                isLoading = false
            )
            is CaptionAction2.ShowCaptionWithCursor ->
                state.copy(
                    autocompleteHashtags = emptyList(),
                    caption = effect.caption,
                    isLoading = false
                )
            is CaptionAction2.Close,
            CaptionAction2.Finish -> state.copy(isLoading = false)
        }.exhaustive
}
