/*
 * Declares one back-press hook whose Boolean result is left to the caller to interpret.
 */
package app.core

interface BackPressHandler {
  fun onBackPressed(): Boolean
}
