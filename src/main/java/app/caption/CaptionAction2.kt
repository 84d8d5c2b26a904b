package app.caption

import app.hashtags.HashtagGroup
import model.hashtag.Hashtag

sealed class CaptionAction2 {

    data class ShowPostImage(val path: String) : CaptionAction2()

    object ShowLoading : CaptionAction2()
    /**
     * Changes only the caption. Loading flag and suggestions stay as they were.
     */
    data class SetCaption(val caption: String) : CaptionAction2()
    data class ShowAutocompleteHashtags(val hashtags: List<Hashtag>) : CaptionAction2()
    data class ShowHashtagGroups(val hashtagGroups: List<HashtagGroup>) : CaptionAction2()
    /**
     * Unlike ShowCaption, this one also makes the mapper emit SetCursorPosition.
     */
    data class ShowCaptionWithCursor(val caption: String, val cursorPosition: Int) : CaptionAction2()
    data class ShowCaption(val caption: String) : CaptionAction2()
    object Close : CaptionAction2()
    object Finish : CaptionAction2()
}
