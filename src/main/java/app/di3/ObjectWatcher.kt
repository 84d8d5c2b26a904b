/*
 * Watches objects, and can also be passed directly wherever an (Any) -> Unit function is expected.
 */
package app.di3

interface ObjectWatcher : (Any) -> Unit {
  fun watch(watchedObject: Any)
}
