/*
 * Pairs nullable data with a state, and the other four properties only alias those two.
 */
package app.model

data class Response<out T, out S>(val data: T?, val state: S) {
  val payload: T? get() = data
  val responseData: T? get() = data
  val responseState: S get() = state
  val flag: S get() = state
}
