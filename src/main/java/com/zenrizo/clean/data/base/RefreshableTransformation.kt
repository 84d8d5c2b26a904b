/*
 * Pairs a function that maps a value to a new one with a forceEmit flag.
 */
package com.zenrizo.clean.data.base

internal data class RefreshableTransformation<T>(val func: (T) -> T, val forceEmit: Boolean)
