/*
 * Wraps InputMethodManager to hide or toggle the soft keyboard; the window token is only fetched
 * from the Lazy when hideKeyboard runs.
 */
package app.core

import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import dagger.Lazy

open class KeyboardController(private val inputMethodManager: InputMethodManager, private val windowToken: Lazy<IBinder>) {

    open fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(windowToken.get(), 0)
    }

    open fun toggleKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }
}
