/*
 * Groups normal and square image size lists and picks the best-fitting normal size.
 */
package app.model

data class ImageSet(val normal: List<Size>, val square: List<Size>) {
    /**
     * Only the normal list is searched, and an empty list throws NoSuchElementException.
     */
    fun findClosest(width: Int): Size = selectClosest(width, normal)

    override fun toString(): String = "Image(normal=$normal, square=$square)"

    data class Size(val url: String, val width: Int, val height: Int) {
        val aspectRatio: Float
            get() = width.toFloat() / height.toFloat()
    }
}
