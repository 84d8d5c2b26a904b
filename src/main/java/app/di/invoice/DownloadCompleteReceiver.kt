/*
 * Completes a waiting Rx Completable when the system broadcasts that the single download this
 * receiver was built for has finished.
 */
package app.di.invoice

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.CompletableEmitter

class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val emitter: CompletableEmitter
) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Broadcasts for other downloads are ignored, and a broadcast without the extra yields -1.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadId == id) {
            emitter.onComplete()
        }
    }
}
