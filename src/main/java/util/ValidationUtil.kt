package util

import android.util.Patterns

/**
 * Tells whether a text has the form of an e-mail address.
 */
object ValidationUtil {

    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
