/*
 * A two-dimensional float point with Euclidean distance and component-wise addition, used for tag
 * and button positions.
 */
package com.zenrizo.clean.data.post.parser

data class Point(
        val x: Float = 0f,
        val y: Float = 0f
) {
    fun distanceTo(otherPoint: Point): Float {
        return Math.hypot((x - otherPoint.x).toDouble(), (y - otherPoint.y).toDouble()).toFloat()
    }

    operator fun plus(p: Point): Point = Point(x + p.x, y + p.y)
}
