/*
 * Single-method callback that receives a non-null text string.
 */
package app.model

interface TextCallback {
	fun accept(text: String)
}
