/*
 * A common shape for list entries that each expose a key, an id and a name.
 */
package brands2

interface SelectableItem {
  val key: String
  val id: String
  val name: String
}
