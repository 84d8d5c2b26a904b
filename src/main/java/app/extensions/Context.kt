/*
 * Context helpers that find the hosting Activity and check whether a package is installed.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager

/**
 * Unwraps ContextWrapper layers recursively; null if the chain ends without an Activity.
 */
fun Context.findActivity(): Activity? = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.findActivity()
  else -> null
}

/**
 * A missing package raises NameNotFoundException, which maps to false.
 */
fun Context.isAppInstalled(appPackageName: String) =
  try {
    packageManager.getPackageInfo(appPackageName, 0)
    true
  }
  catch (e: PackageManager.NameNotFoundException) {
    false
  }
