/*
 * One-off events; ShowFailure is the only case, published for Failure effects.
 */
package zalnerel

sealed class ZalneRelNews {
  object ShowFailure : ZalneRelNews()
}
