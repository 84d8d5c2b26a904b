package ui

import android.app.Activity
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows short messages at the bottom of [activity]'s content.
 */
class SnackbarHelper(private val activity: Activity) {

  fun show(@StringRes message: Int) = show(activity.getString(message))

  fun show(message: String) = make(message).show()

  fun showMessage(@StringRes message: Int) = show(message)

  /**
   * The message with a button labelled [action]; a tap on it runs [onAction].
   */
  fun showWithAction(@StringRes message: Int, @StringRes action: Int, onAction: () -> Unit) =
    make(activity.getString(message)).setAction(action) { onAction() }.show()

  fun showWithAction(message: String, @StringRes action: Int, onAction: () -> Unit) =
    make(message).setAction(action) { onAction() }.show()

  private fun make(message: String): Snackbar =
    Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)
}
