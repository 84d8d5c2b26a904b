package com.zenrizo.clean.presentation.post

import io.reactivex.Observable as Observable2

interface UserlinesView {

  /**
   * Stream of ShowTag and TagSeen events from the shown userlines.
   */
  val baseUserlinesEvents: Observable2<UserlinesEvent>

  fun setSelectedTag(tagId: String)

  fun setTags(tags: List<TagViewModel>)
}
