package publish.post

/**
 * Only posX, posY, colorId and productId are required, because id defaults to null and removed defaults
 * to false.
 */
data class EditTag(
    val id: String? = null,
    val posX: Float,
    val posY: Float,
    val colorId: String,
    val productId: String,
    val removed: Boolean = false
)
