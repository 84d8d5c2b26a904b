/*
 * Events the control panel view emits; the presenter turns each into a view model intent, a
 * navigator call or a recorded seen tag.
 */
package com.b21.feature.controlpanel.presentation.screen

sealed class ScreenEvent {
  object ScreenOpened : ScreenEvent()
  data class OpenPostDetail(val postId: String) : ScreenEvent()
  data class Scroll(val lastVisiblePosition: Int) : ScreenEvent()
  data class ApprovePost(val firstTagId: String) : ScreenEvent()
  data class DiscardPost(val firstTagId: String) : ScreenEvent()
  data class SeenPost(val firstTagId: String) : ScreenEvent()
}
