/*
 * Returns a copy moved to x, y, keeping colour and URL.
 */
package tagpoint

internal fun TagPoint.withPosition(x: Float, y: Float) = copy(x = x, y = y)
