/*
 * Maps a frame animation entry to a domain animation under animations/frame/ and ignores the tag
 * count. For example, pearly becomes animations/frame/pearly.json with the preview
 * animations/frame/preview/pearly_preview.gif.
 */
package com.zenrizo.clean.data.cynozo.animation

import app.media.CynozoAnimation

data class FrameAnimation(private val id: String, private val name: String, private val animationPath: String,
                          private val previewPath: String, private val isNew: Boolean) : DataAnimation {

  private val basePath = "animations/frame/"

  override fun toDomain(tagNumber: Int): CynozoAnimation {
    return CynozoAnimation(id, name, basePath + animationPath + ".json",
        basePath + "preview/" + previewPath + ".gif", isNew)
  }
}
