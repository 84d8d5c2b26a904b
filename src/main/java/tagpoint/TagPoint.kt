/*
 * Immutable point at x, y with optional ARGB colour and URL.
 */
package tagpoint

internal data class TagPoint(
    val x: Float,
    val y: Float,
    val argb: Int?,
    val url: String?
)
