/*
 * Builds share choosers and broadcast PendingIntents for the share flow.
 */
package app.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

fun Intent.createShareChooser(shareBroadcastPendingIntent: PendingIntent, callbackIfPendingIntentNotSupported: () -> Unit): Intent {
  // From API 22 the chooser reports the picked target through the PendingIntent's sender; older
  // versions run the callback and get a plain chooser.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) Intent.createChooser(this, null, shareBroadcastPendingIntent.intentSender)
  else {
    callbackIfPendingIntentNotSupported()
    Intent.createChooser(this, null)
  }
}

/**
 * Uses request code 0 with no update flag, so an existing matching PendingIntent comes back with
 * its old extras.
 */
fun Intent.toBroadcastPendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
  context, 0, this, PendingIntent.FLAG_IMMUTABLE)
