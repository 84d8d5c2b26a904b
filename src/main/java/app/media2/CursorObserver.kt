package app.media2

import androidx.paging.DataSource

/**
 * Watches a cursor-backed source: once the source is invalidated it stops listening, since the
 * replacement source registers its own observer with its own cursor.
 */
internal class CursorObserver(private val source: DataSource<*, *>) : DataSource.InvalidatedCallback {
  override fun onInvalidated() {
    source.removeInvalidatedCallback(this)
  }
}
