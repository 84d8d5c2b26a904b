/*
 * Folds each effect into a new immutable copy of the state, changing only the fields that effect
 * concerns. The loading, data and two error effects keep isLoading and errorType consistent: a
 * finished load always clears the spinner and sets the matching error type. Gender and selection
 * effects leave loading untouched.
 */
package com.zenrizo.clean.presentation.hashtags

import hashtags.ErrorType
import hashtags.HashtagFilterState

internal class HashtagFilterReducer :
    (HashtagFilterState, HashtagFilterEffect)
    -> HashtagFilterState {

    override fun invoke(
        state: HashtagFilterState,
        effect: HashtagFilterEffect
    ): HashtagFilterState {
        // The when is exhaustive over the sealed effects, so adding an effect type requires a
        // branch here.
        return when (effect) {
            is HashtagFilterEffect.UpdatedData -> state.copy(
                postsPage = effect.postsPage,
                isLoading = false,
                errorType = ErrorType.NONE
            )
            is HashtagFilterEffect.Loading -> state.copy(
                isLoading = true,
                errorType = ErrorType.NONE
            )
            is HashtagFilterEffect.Error -> state.copy(
                isLoading = false,
                errorType = ErrorType.DEFAULT
            )
            is HashtagFilterEffect.ForbiddenHashtagEffect -> state.copy(
                isLoading = false,
                errorType = ErrorType.FORBIDDEN_HASHTAG
            )
            is HashtagFilterEffect.LoadGender -> state.copy(
                gender = effect.gender
            )
            is HashtagFilterEffect.SelectedHashtag -> state.copy(
                selectedHashtag = effect.selectedHashtag
            )
        }
    }
}
