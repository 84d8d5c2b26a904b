/*
 * Lists every outcome the actor can report, each handled by the reducer: post page updates,
 * loading, generic and forbidden-hashtag errors, gender, and hashtag selection.
 */
package com.zenrizo.clean.presentation.hashtags

import app.model.Page
import app.profiles.Gender
import userline.data.Post

sealed class HashtagFilterEffect {
    data class UpdatedData(val postsPage: Page<List<Post>>) : HashtagFilterEffect()
    object Loading : HashtagFilterEffect()
    object Error : HashtagFilterEffect()
    object ForbiddenHashtagEffect : HashtagFilterEffect()
    data class LoadGender(val gender: Gender) : HashtagFilterEffect()
    data class SelectedHashtag(val selectedHashtag: String?) : HashtagFilterEffect()
}
