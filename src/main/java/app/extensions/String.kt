/*
 * Collapses repeated spaces to one and drops spaces at both ends.
 */
package app.extensions

fun String.joinNonBlankWords(): String = split(" ").toMutableList()
  .apply { removeAll { it.isBlank() } }
  .joinToString(" ")
