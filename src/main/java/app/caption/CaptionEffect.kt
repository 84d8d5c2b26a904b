/*
 * Effects of the caption screen: each is a data class that holds what it shows, or an object when
 * it carries nothing.
 */
package app.caption

import app.hashtags.HashtagGroup
import model.hashtag.Hashtag

/**
 * Because the class is sealed, a when over these effects needs no else branch.
 */
sealed class CaptionEffect {

    data class ShowPostImage(val path: String) : CaptionEffect()

    object ShowLoading : CaptionEffect()
    data class SetCaption(val caption: String) : CaptionEffect()
    data class ShowAutocompleteHashtags(val hashtags: List<Hashtag>) : CaptionEffect()
    data class ShowHashtagGroups(val hashtagGroups: List<HashtagGroup>) : CaptionEffect()
    data class ShowCaptionWithCursor(val caption: String, val cursorPosition: Int) : CaptionEffect()
    data class ShowCaption(val caption: String) : CaptionEffect()
    object Close : CaptionEffect()
    object Finish : CaptionEffect()
}
