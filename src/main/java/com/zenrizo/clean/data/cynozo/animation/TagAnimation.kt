/*
 * Maps a tag animation entry to a domain animation under animations/tag/. Its JSON file is chosen
 * by the tag count, while the GIF preview path stays fixed.
 */
package com.zenrizo.clean.data.cynozo.animation

import app.media.CynozoAnimation

data class TagAnimation(private val id: String, private val name: String, private val animationPath: String,
                        private val previewPath: String, private val isNew: Boolean) : DataAnimation {

  private val basePath = "animations/tag/"

  override fun toDomain(tagNumber: Int): CynozoAnimation {
    // Counts above 5 reuse the fifth file: 8 tags give animations/tag/basic5.json, and 2 tags give
    // basic2.json.
    val tagPosition = tagNumber.coerceAtMost(5)
    return CynozoAnimation(id, name, basePath + animationPath + tagPosition + ".json",
        basePath + "preview/" + previewPath + ".gif", isNew)
  }
}
