package com.zenrizo.clean.data.base

/**
 * Converts each element in order; an empty input gives an empty list.
 */
fun <T : ToDomain<out D>, D> Iterable<T>.toDomain(): List<D> = map { it.toDomain() }
