/*
 * Reads the banner component from the application, which must implement FbBannerComponentProvider
 * or the cast throws ClassCastException.
 */
package app.fbbanner

import android.content.Context

fun Context.component(): FbBannerComponent =
    (applicationContext as FbBannerComponentProvider).fbBannerComponent
