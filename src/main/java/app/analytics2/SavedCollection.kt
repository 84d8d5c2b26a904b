/*
 * Gives each saved-collection kind a fixed analytics source name; for example, LOOKS reports
 * my_looks.
 */
package app.analytics2

enum class SavedCollection {
    LOOKS,
    WISHLIST,
    CLOSETS,
    BUTTONERS;

    fun getSourceName(): String {
        return when (this) {
            LOOKS -> "my_looks"
            WISHLIST -> "wishlist"
            CLOSETS -> "closets"
            BUTTONERS -> "buttoners"
        }
    }
}
