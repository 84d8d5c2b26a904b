/*
 * Lock and unlock contract. create returns a cancellable lock only when both callbacks are given,
 * and a plain reentrant lock otherwise.
 */
package caching

interface LockStrategy {
    fun lock()
    fun unlock()

    companion object {
        fun create(
            checkCancelled: Runnable?,
            interruptedExceptionHandler: ((e: InterruptedException) -> Unit)?
        ): LockWrapper {
            // Either callback given alone is ignored.
            return if (checkCancelled != null && interruptedExceptionHandler != null) {
                CancellableLock(checkCancelled, interruptedExceptionHandler)
            } else {
                LockWrapper()
            }
        }
    }
}
