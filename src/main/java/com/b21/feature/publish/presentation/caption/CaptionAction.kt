/*
 * Caption screen inputs that the presenter maps one-to-one to feature intents; typing and
 * autocomplete carry a cursor position.
 */
package com.b21.feature.publish.presentation.caption

sealed class CaptionAction {
    data class TypeCaption(val caption: String, val cursorPosition: Int) : CaptionAction()
    data class ClickHashtagAutocomplete(val hashtag: String, val cursorPosition: Int) : CaptionAction()
    data class ClickHashtag(val hashtag: String) : CaptionAction()
    object Submit : CaptionAction()
}
