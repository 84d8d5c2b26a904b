/*
 * Immutable style entry with a numeric id, an image string and an optional title and description.
 */
package app.profiles

data class StyleItem(val id: Long, val image: String, val title: String?, val description: String?)
