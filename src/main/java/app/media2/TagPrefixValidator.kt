package app.media2

import kotlin.text.Regex

// letters, marks, digits, other symbols and underscores only
private val tagPattern = Regex(
  "^[\\p{L}\\p{M}\\p{N}\\p{So}_]++\$"
)

/**
 * Empty input is rejected outright; the pattern also needs at least one character.
 */
fun isValidPrefix(prefix: String): Boolean {
  return prefix.isNotEmpty() && tagPattern.matches(prefix)
}
