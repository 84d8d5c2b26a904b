/*
 * Events a userlines view emits: showing a post's product tag, and a tag being seen.
 */
package com.zenrizo.clean.presentation.post

import userline.data.Post
import userline.data.ProductTag

sealed class UserlinesEvent {

  data class ShowTag(val post: Post, val tag: ProductTag) : UserlinesEvent()
  data class TagSeen(val tagId: String, val isOutOfStock: Boolean) : UserlinesEvent()
}
