/*
 * Gives any Context the ShareComponent held by its application context.
 */
package app.share4

import android.content.Context

/**
 * The cast throws ClassCastException unless the application context implements
 * ShareComponentProvider.
 */
fun Context.component(): ShareComponent =
    (applicationContext as ShareComponentProvider).shareComponent
