/*
 * Single callback that receives the Int position that was selected.
 */
package app.core

interface SelectionListener {
    fun onSelected(position: Int)
}
