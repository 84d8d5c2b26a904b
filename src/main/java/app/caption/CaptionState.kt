/*
 * Immutable snapshot of the caption screen, which CaptionReducer changes only by copying.
 */
package app.caption

import app.hashtags.HashtagGroup
import model.hashtag.Hashtag

data class CaptionState(
    val hashtagGroups: List<HashtagGroup>,
    val autocompleteHashtags: List<Hashtag>,
    val caption: String,
    val imagePath: String,
    val isLoading: Boolean
)
