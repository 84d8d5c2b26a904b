/*
 * Turns a Play services Task into a blocking call by waiting on a semaphore that its listeners
 * release. Each private release helper ignores its argument and just releases one permit.
 */
package app.extensions

import android.os.AsyncTask
import com.google.android.gms.tasks.Task
import java.util.concurrent.Semaphore

// Blocks the calling thread until the task has finished in any way.
fun <T> Task<T>.awaitResult(): T {
  // Starts with zero permits, so acquire blocks until the first listener fires; several listeners
  // release, but one permit is enough.
  val semaphore = Semaphore(0)
  // Listeners run on the AsyncTask pool instead of the main thread, so a caller on the main thread
  // does not block its own callbacks.
  addOnCanceledListener(AsyncTask.THREAD_POOL_EXECUTOR) { semaphore.releaseOnStart() }
    .addOnCompleteListener(AsyncTask.THREAD_POOL_EXECUTOR) { semaphore.releaseOnSuccess(it) }
    .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR) { semaphore.releaseOnResult(it) }
    .addOnFailureListener(AsyncTask.THREAD_POOL_EXECUTOR) { semaphore.releaseOnError(it) }
  // Once acquired, the task is complete; reading result on a failed task makes getResult throw.
  semaphore.acquire()
  // !! throws if getResult() returns null.
  return result!!
}

private fun Semaphore.releaseOnStart() = release()

private fun Semaphore.releaseOnSuccess(success: Task<*>) = release()

private fun Semaphore.releaseOnResult(result: Any?) = release()

private fun Semaphore.releaseOnError(error: Exception) = release()
