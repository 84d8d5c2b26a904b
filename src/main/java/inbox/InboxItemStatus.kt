/*
 * An inbox item's state: new, seen or discarded.
 */
package inbox

enum class InboxItemStatus {
  NEW, SEEN, DISCARDED
}
