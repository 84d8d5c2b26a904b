/*
 * Pairs any data value with the URL of the page it belongs to.
 */
package com.zenrizo.clean.data.base

data class PaginationStateEither<T>(val data: T, val url: String)
