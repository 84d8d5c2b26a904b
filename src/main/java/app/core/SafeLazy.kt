/*
 * Lazy value computed once by double-checked locking on a volatile field. Unlike the standard
 * lazy, reset lets it recompute on the next access. The lock defaults to the instance itself.
 */
package app.core

class SafeLazy<T>(lock: Any? = null, private val initializer: () -> T) : Lazy<T> {
  @Volatile
  private var _value: Any? = Uninitialized.UNINITIALIZED
  private val lock = lock ?: this

  /**
   * reset does not take the lock, so a concurrent reader may see either the old value or a freshly
   * computed one.
   */
  fun reset() {
    _value = Uninitialized.UNINITIALIZED
  }

  override val value: T
    get() {
      val _v1 = _value
      if (_v1 !== Uninitialized.UNINITIALIZED) {
        @Suppress("UNCHECKED_CAST")
        return _v1 as T
      }

      // Re-checking inside the lock stops two threads that both saw the sentinel from each running
      // the initializer.
      return synchronized(lock) {
        val _v2 = _value
        if (_v2 !== Uninitialized.UNINITIALIZED) {
          @Suppress("UNCHECKED_CAST")
          (_v2 as T)
        } else {
          // If the initializer throws, _value keeps the sentinel and the next access tries again.
          val typedValue = initializer()
          _value = typedValue
          typedValue
        }
      }
    }

  override fun isInitialized(): Boolean = _value !== Uninitialized.UNINITIALIZED

  override fun toString(): String =
      if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
