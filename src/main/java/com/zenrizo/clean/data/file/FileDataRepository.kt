/*
 * Downloads a URL into a local file as an RxJava Completable, using an asynchronous OkHttp call.
 * The request is built inside Completable.create, so nothing is sent until someone subscribes.
 * Disposing the Completable cancels the call through setCancellable. The OkHttp callback copies
 * the response body into the file and signals completion, or signals an error for a failed call, a
 * non-success status or a missing body. The close helper shuts both streams and ignores their
 * IOExceptions.
 */
package com.zenrizo.clean.data.file

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import io.reactivex.Completable

import r3.FileRepository

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException

class FileDataRepository(private val httpClient: OkHttpClient) : FileRepository {

    override fun downloadFile(url: String, file: File): Completable {
        return Completable.create { emitter ->
            if (file.exists() && !emitter.isDisposed) {
                emitter.onComplete()
            }
            val request = Request.Builder()
                    .url(url)
                    .header("No-Authentication", "true")
                    .build()
            // Cancellation is registered before enqueue, so a dispose that happens while the
            // request is in flight still reaches this call.
            httpClient.newCall(request).let {
                emitter.setCancellable {
                    it.cancel()
                }
                // OkHttp runs these callbacks on its own dispatcher threads, so the result is
                // emitted off the subscriber's thread unless the caller adds a scheduler.
                it.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // A cancelled call also ends here with an IOException, and by then the
                        // subscriber is disposed, so the check keeps the error from being emitted.
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            var inputStream = response.body?.byteStream()
                            // Opening the stream creates or truncates the target file before the
                            // body is checked for null.
                            var outputStream = FileOutputStream(file)
                            if (inputStream != null) {
                                // The finally block closes both streams even when copyTo throws
                                // partway through.
                                try { inputStream.copyTo(outputStream) } finally { close(inputStream, outputStream) }
                                if (!emitter.isDisposed) {
                                    emitter.onComplete()
                                }
                            } else {
                                if (!emitter.isDisposed) {
                                    emitter.onError(RuntimeException("Error copying the input"))
                                }
                            }
                            close(inputStream, outputStream)

                        } else {
                            if (!emitter.isDisposed) {
                                // Every status outside 200 to 299 becomes the same
                                // ConnectException, so callers cannot tell the status codes apart
                                // from the exception.
                                emitter.onError(ConnectException("Error downloading file"))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Tolerates nulls and swallows close failures, so it can run more than once on the same
     * streams, as onResponse does.
     */
    fun close(inputStream: InputStream?, outputStream: FileOutputStream?) {
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (e: IOException) {
            }
        }
    }
}
