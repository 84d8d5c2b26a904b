/*
 * Sealed set of closet outcomes: dismissal, save or unsave success with the closet name, or a
 * create request.
 */
package com.zenrizo.clean.presentation.closet

sealed class ClosetAction {
  object DismissAction : ClosetAction()
  data class SaveSuccessAction(val closetName: String) : ClosetAction()
  data class UnsaveSuccessAction(val closetName: String) : ClosetAction()
  data class CreateClosetAction(val postId: String, val tagId: String, val requestCode: Int) :
      ClosetAction()
}
