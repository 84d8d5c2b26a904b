package app.ui

import android.widget.Toast
import app.dialog.ProgressDialogHelper
import base.BaseActivity
import com.zenrizo.R

/**
 * Per-activity helper for the loading dialog and the general error message. While disabled it
 * shows nothing; release closes a dialog still open.
 */
class ActivityDelegate(private val activity: BaseActivity) {
  private val progressDialog = ProgressDialogHelper()
  private var enabled = true

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
    if (!enabled) hideLoading()
  }

  @JvmOverloads
  fun showLoading(cancelable: Boolean = true) {
    if (enabled) progressDialog.show(activity, cancelable)
  }

  /** Shows the loading dialog and closes it after delay milliseconds. */
  fun showLoadingFor(cancelable: Boolean, delay: Int) {
    if (enabled) progressDialog.showDelayed(activity, cancelable, delay)
  }

  fun hideLoading() {
    progressDialog.dismiss()
  }

  /** Closes the loading dialog; with show set, tells the user that something went wrong. */
  fun showError(show: Boolean) {
    hideLoading()
    if (show && enabled) {
      Toast.makeText(activity, R.string.errorMessageGeneral, Toast.LENGTH_SHORT).show()
    }
  }

  fun release() {
    hideLoading()
  }
}
