package com.zenrizo.clean.presentation.post

import io.reactivex.Observable

/**
 * Contract for a view that emits userline events and shows selectable product tags.
 */
interface UserlinesView {

  val baseUserlinesEvents: Observable<UserlinesEvent>

  fun setSelectedTag(tagId: String)

  fun setTags(tags: List<TagViewModel>)
}
