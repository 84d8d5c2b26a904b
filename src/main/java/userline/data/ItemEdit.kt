package userline.data

/**
 * A closet's new privacy and title. first and second read it as the (title, isPrivate) pair that
 * the closet streams pass on.
 */
data class ItemEdit(val isPrivate: Boolean, val title: String) {
    val first: String get() = title
    val second: Boolean get() = isPrivate
}

typealias ClosetEdit = ItemEdit
