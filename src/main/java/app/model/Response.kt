package app.model

/**
 * Pairs returned data with a state of any type. The data is null when a load failed.
 */
data class Response<T, S>(val data: T?, val state: S) {
  val payload: T? get() = data
  val responseState: S get() = state
}
