/*
 * Wraps a value with a refresh counter and compares by both, so the same data under a different
 * refreshNumber counts as unequal. The component operators allow destructuring into data and
 * refreshNumber.
 */
package com.zenrizo.clean.data.base

internal class RefreshableData<T>(val data: T, val refreshNumber: Int) {

    fun getPayload(): T = data

    operator fun component1() = data

    operator fun component2() = refreshNumber

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshableData<*>) return false

        if (data != other.data) return false
        return refreshNumber == other.refreshNumber
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + refreshNumber
        return result
    }

    override fun toString(): String {
        return "DataEquals(data=$data, refreshNumber=$refreshNumber)"
    }
}
