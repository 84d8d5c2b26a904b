/*
 * Declares one refresh hook with no arguments and no result.
 */
package app.core

interface Refreshable {
  fun refresh()
}
