/*
 * Immutable color record of an id, an argb int and an optional URL.
 */
package app.model

data class ColorInfo(val id: String, val argb: Int, val url: String?) {
    override fun toString(): String = "Color(id=$id, argb=$argb, url=$url)"
}
