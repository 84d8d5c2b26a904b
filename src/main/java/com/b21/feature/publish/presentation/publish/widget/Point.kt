/*
 * Immutable pair of float coordinates. Equality compares each coordinate with compareTo, and the
 * hash mixes both with multiplier 31, so equal points hash alike.
 */
package com.b21.feature.publish.presentation.publish.widget

internal data class Point(val x: Float, val y: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Point) return false

        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "Point(x=$x, y=$y)"
    }
}
