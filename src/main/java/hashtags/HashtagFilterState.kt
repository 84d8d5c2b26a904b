/*
 * Immutable screen snapshot HashtagView renders: posts page, loading and error status, hashtags,
 * selection, gender.
 */
package hashtags

import app.model.Page
import app.profiles.Gender
import userline.data.Post

data class HashtagFilterState(
    val postsPage: Page<List<Post>>,
    val isLoading: Boolean,
    val errorType: ErrorType,
    val hashtags: List<String>,
    val selectedHashtag: String?,
    val gender: Gender
)
