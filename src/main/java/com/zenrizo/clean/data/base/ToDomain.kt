/*
 * Implemented by data models that convert themselves into a domain type T.
 */
package com.zenrizo.clean.data.base

interface ToDomain<T> {
    fun toDomain(): T
}
