package category

/** A catalog category with its subcategories. */
data class Category(
    val id: String,
    val name: String,
    val image: String?,
    val children: List<Category>
)
