/*
 * Declares one click callback with no arguments and no result.
 */
package app.core

interface ClickListener {
  fun onClick()
}
