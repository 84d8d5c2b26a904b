/*
 * A LockStrategy whose lock and unlock do nothing.
 */
package caching

object NoOpLock : LockStrategy {
    override fun lock() {
    }

    override fun unlock() {
    }
}
