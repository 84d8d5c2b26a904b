/*
 * Validation checks for input strings. A username needs more than three characters, at least one
 * digit and one ASCII letter, and may hold only letters, marks, numbers, the listed ASCII
 * punctuation or a space. The password check only looks at how the string ends.
 */
package app.core

import java.util.regex.Pattern

fun String.isValidUsername(): Boolean {
  // length <= 3 already covers empty, so something like "ab1c" is the shortest shape that can
  // pass.
  if (isEmpty() || length <= 3) return false
  if (!Pattern.compile("[0-9]").matcher(this).find()) return false
  if (!Pattern.compile("[a-zA-Z]").matcher(this).find()) return false
  // Only letters, marks, digits and ASCII punctuation or spaces are allowed
  for (c in toCharArray()) {
    // Characters outside the letter, mark and number categories must be in the punctuation list,
    // so a space or underscore passes but a tab fails.
    when (Character.getType(c).toByte()) {
      Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER, Character.TITLECASE_LETTER,
      Character.MODIFIER_LETTER, Character.OTHER_LETTER, Character.NON_SPACING_MARK,
      Character.ENCLOSING_MARK, Character.COMBINING_SPACING_MARK, Character.DECIMAL_DIGIT_NUMBER,
      Character.LETTER_NUMBER, Character.OTHER_NUMBER -> {
      }
      else -> if (!" !\"#\$%&'()*+,-./:;<=>?@[]^_`{|}~".contains(c)) return false
    }
  }
  return true
}

fun String.isLettersAndSpaces(): Boolean {
  if (isEmpty()) return false
  for (c in toCharArray()) {
    // Only uppercase letters, lowercase letters and space separators pass. Digits, hyphens,
    // titlecase letters and other-letter characters such as CJK fail.
    when (Character.getType(c)) {
      Character.UPPERCASE_LETTER.toInt(), Character.LOWERCASE_LETTER.toInt(),
      Character.SPACE_SEPARATOR.toInt() -> {
      }
      else -> return false
    }
  }
  return true
}

/**
 * The pattern is anchored only at the end, so containsMatchIn is true whenever the string ends in
 * a letter, digit, dot or underscore. "a b" passes and "ab!" fails.
 */
private val usernamePattern = Regex("[a-zA-Z0-9._]+$")
fun String.isValidPassword(): Boolean {
  return isNotEmpty() && usernamePattern.containsMatchIn(this)
}
