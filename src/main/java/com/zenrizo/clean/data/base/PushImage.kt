/*
 * Holds a single non-null string named small for an image.
 */
package com.zenrizo.clean.data.base

data class PushImage(val small: String)
