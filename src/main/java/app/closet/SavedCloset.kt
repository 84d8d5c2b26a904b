/*
 * Immutable closet record; data class equality compares all seven fields, and img may be null.
 */
package app.closet

data class SavedCloset(val id: String,
                       val title: String,
                       val color: Int,
                       val isPrivate: Boolean,
                       val isSaved: Boolean,
                       val isSuggested: Boolean,
                       val img: String?)
