/*
 * Holds a post's id, image, tags and owner username with hand-written value equality. Two posts
 * are equal only when all four fields are equal, and hashCode combines those same fields in the
 * same order using factor 31.
 */
package userline.data

import app.model.ImageSet

class CynozoPost(
  val id: String,
  val image: ImageSet,
  val tags: List<Tag>,
  val ownerUsername: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CynozoPost) return false

    if (id != other.id) return false
    if (image != other.image) return false
    // List equality applies here, so the tags must match in the same order.
    if (tags != other.tags) return false
    if (ownerUsername != other.ownerUsername) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + image.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + ownerUsername.hashCode()
    return result
  }

  override fun toString(): String {
    return "CynozoPost(id=$id, image=$image, tags=$tags, ownerUsername=$ownerUsername)"
  }
}
