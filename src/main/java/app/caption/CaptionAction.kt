/*
 * Actions for editing a caption: setting text, hashtag autocomplete and insertion, and the
 * confirm, cancel, reset and done steps; autocomplete actions also carry the cursor position.
 */
package app.caption

sealed class CaptionAction {
  data class AddCaption(val caption: String) : CaptionAction()
  data class GetHashtagAutocomplete(val caption: String, val cursorPosition: Int) : CaptionAction()
  data class AddHashtagToCaption(val hashtag: String) : CaptionAction()
  data class AutocompleteHashtagIntoCaption(val hashtag: String, val cursorPosition: Int) : CaptionAction()
  object Confirm : CaptionAction()
  object Cancel : CaptionAction()
  object Reset : CaptionAction()
  object Done : CaptionAction()
}
