/*
 * Pairs a page's response state with the URL it was loaded from.
 */
package com.zenrizo.clean.data.base

data class PaginationState<S>(val state: S, val url: String)
