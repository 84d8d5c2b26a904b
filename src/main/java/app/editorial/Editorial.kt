package app.editorial

/**
 * One editorial of the discover carousel: its content is a list of posts or of products.
 * isNew is true while the user has not seen it.
 */
data class Editorial(
    val id: String,
    val imageUrl: String,
    val isNew: Boolean,
    val title: String,
    val description: String,
    val type: EditorialType
)

enum class EditorialType { POSTS, PRODUCTS }
