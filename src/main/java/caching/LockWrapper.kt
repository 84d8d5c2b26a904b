/*
 * Forwards lock and unlock to a Lock, which is a new ReentrantLock by default.
 */
package caching

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(protected val lock: Lock = ReentrantLock()) : LockStrategy {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
