/*
 * User events from the caption screen, carrying the chosen hashtag, the typed text and the cursor
 * offset where needed.
 */
package app.caption

/**
 * IntentToActionMapper turns each subclass into exactly one CaptionAction.
 */
sealed class CaptionIntent {

    data class ClickHashtag(val hashtag: String) : CaptionIntent()
    data class ClickHashtagAutocomplete(val hashtag: String, val cursorPosition: Int) : CaptionIntent()
    object ClickPublish : CaptionIntent()
    object ClickBack : CaptionIntent()
    /**
     * Sent on each edit and mapped to an autocomplete lookup.
     */
    data class TypeCaption(val caption: String, val cursorPosition: Int) : CaptionIntent()
}
