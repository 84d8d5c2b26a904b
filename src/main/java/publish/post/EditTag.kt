package publish.post

/**
 * Only x, y, colorId and productId are required, because id defaults to null and removed defaults
 * to false.
 */
data class EditTag(
    val id: String? = null,
    val x: Float,
    val y: Float,
    val colorId: String,
    val productId: String,
    val removed: Boolean = false
)
