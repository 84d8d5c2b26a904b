/*
 * Turns a remote invoice PDF into a bitmap of its first page. The file is downloaded through the
 * system DownloadManager into outputFolder only when no file of that name is already there. The
 * download is wrapped in a Completable that a DownloadCompleteReceiver completes, and rendering is
 * chained after it. The cache check and the renderer only agree when the renderer reads from the
 * same folder as outputFolder.
 */
package app.di.invoice

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single

import java.io.File

open class InvoiceDownloader(
    private val context: Context,
    private val pdfBitmapConverter: PdfPageRenderer,
    private val outputFolder: File
) {

    private fun enqueueDownload(
        outputFilename: String,
        remoteFileUrl: String,
        emitter: CompletableEmitter
    ) {
        val filePath = File(outputFolder, outputFilename)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(remoteFileUrl)
        val request = DownloadManager.Request(downloadUri)
        request.setTitle("Examplestore invoice")
        request.setDestinationUri(Uri.fromFile(filePath))
        // The receiver matches every completion broadcast against this id.
        val downloadId = manager.enqueue(request)

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val downloadCompleteReceiver = DownloadCompleteReceiver(downloadId, emitter)
        context.registerReceiver(downloadCompleteReceiver, filter)
        // RxJava runs this on dispose and after onComplete, so the receiver is unregistered once
        // the download finishes or the subscriber goes away.
        emitter.setCancellable { context.unregisterReceiver(downloadCompleteReceiver) }
    }

    private fun readLocalPdf(fileName: String): Single<Bitmap> {
        return Single.just(pdfBitmapConverter.renderFirstPage(fileName))
    }

    private fun isFileCached(filename: String) =
        File(outputFolder, filename).exists()

    open fun downloadFile(remoteFileUrl: String, outputFilename: String): Completable {
        return Completable.create { emitter ->
            enqueueDownload(outputFilename, remoteFileUrl, emitter)
        }
    }

    open fun loadInvoiceBitmap(
        fileUrl: String,
        fileName: String): Single<Bitmap> {
        // A cached file is rendered immediately, while the Single is being built, rather than on
        // subscribe.
        return if (isFileCached(fileName)) {
            Single.just(pdfBitmapConverter.renderFirstPage(fileName))
        } else {
            // defer holds the render back until the download has completed and the file exists.
            downloadFile(fileUrl, fileName).andThen(Single.defer {
                readLocalPdf(fileName)
            })
        }
    }
}
