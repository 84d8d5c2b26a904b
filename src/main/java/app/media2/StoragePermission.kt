/*
 * Ties each storage permission to a manifest name and a request code that fromRequestCode maps
 * back.
 */
package app.media2

import android.Manifest

enum class StoragePermission(val manifestPermission: String, val requestCode: Int) {
  READ_EXTERNAL_STORAGE(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    1
  );

  companion object {
    fun fromRequestCode(requestCode: Int): StoragePermission? {
      // This is a linear search, and a code matching no entry gives null.
      return values().firstOrNull { it.requestCode == requestCode }
    }
  }
}
