/*
 * Single-step state transition that takes the old state and returns the next one.
 */
package app.model

interface Reducer<T> {
	fun reduce(oldState: T): T
}
