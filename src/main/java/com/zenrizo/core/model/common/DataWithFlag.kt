package com.zenrizo.core.model.common

/** Data, or null when there is none, with a flag that tells its state. */
data class DataWithFlag<T, F>(
    val data: T?,
    val flag: F
)
