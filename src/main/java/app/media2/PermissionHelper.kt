/*
 * Wraps runtime permission calls for one Activity around StoragePermission. requestPermission
 * sends the permission's request code, and the Activity must pass the result back to
 * onRequestPermissionsResult, which matches the code and reports the outcome to a listener.
 */
package app.media2

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat

open class PermissionHelper(private val activity: Activity) {

  open fun requestPermission(permission: StoragePermission) {
    ActivityCompat.requestPermissions(
      activity,
      arrayOf(permission.manifestPermission),
      permission.requestCode
    )
  }

  open fun hasPermission(permission: StoragePermission): Boolean {
    return ContextCompat.checkSelfPermission(activity, permission.manifestPermission) == PERMISSION_GRANTED
  }

  open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, listener: PermissionListener): Boolean {
    // Codes not owned by StoragePermission return false, so the caller can handle them elsewhere.
    val permission = StoragePermission.fromRequestCode(requestCode) ?: return false

    // Stays false when the arrays are empty or the permission is absent, so a cancelled request
    // reads as denied.
    var hasPermissionBeenGranted = false
    if (permissions.isNotEmpty()) {
      for (index in permissions.indices) {
        val permissionAtIndex = permissions[index]
        if (permissionAtIndex == permission.manifestPermission) {
          hasPermissionBeenGranted = grantResults[index] == PERMISSION_GRANTED
          break
        }
      }
    }

    listener.onPermissionResult(permission, hasPermissionBeenGranted)
    return true
  }

  open fun shouldShowRationale(permission: StoragePermission): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.manifestPermission)
  }

  interface PermissionListener {
    fun onPermissionResult(permission: StoragePermission, granted: Boolean)
  }
}
