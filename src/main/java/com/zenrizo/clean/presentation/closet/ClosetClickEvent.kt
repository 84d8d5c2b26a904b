/*
 * Click events ClosetViewHolder sends its listener; only the suggested variant carries privacy and
 * color, and it uses the displayed title.
 */
package com.zenrizo.clean.presentation.closet

sealed class ClosetClickEvent {

  data class SaveClicked(val id: String, val title: String) : ClosetClickEvent()

  data class SuggestedClicked(val id: String, val isPrivate: Boolean, val title: String,
      val color: Int) : ClosetClickEvent()

  data class UnsaveClicked(val id: String, val title: String) : ClosetClickEvent()
}
