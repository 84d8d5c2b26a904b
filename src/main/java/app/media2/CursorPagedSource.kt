/*
 * Pages rows out of one shared Cursor for the Paging library. Both initial and range loads go
 * through loadItems, which moves the cursor to each position in turn and lets the subclass's
 * mapRow turn the current row into an item.
 */
package app.media2

import android.database.Cursor
import androidx.paging.PositionalDataSource

abstract class CursorPagedSource<T>(cursorFactory: () -> Cursor) : PositionalDataSource<T>() {

  /**
   * The cursor is created on first access, and the invalidated callback is registered just before
   * the factory runs.
   */
  private val cursor: Cursor by lazy {
    addInvalidatedCallback(CursorObserver(this))
    cursorFactory()
  }

  override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<T>) {
    val count = cursor.count
    val startPosition = PositionalDataSource.computeInitialLoadPosition(params, count)
    // Start and size are clamped to the cursor count. For example, a count of 30, a start of 20
    // and a request for 15 load 10 items.
    val loadSize = PositionalDataSource.computeInitialLoadSize(params, startPosition, count)
    callback.onResult(loadItems(startPosition, loadSize), startPosition, count)
  }

  override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<T>) {
    callback.onResult(loadItems(params.startPosition, params.loadSize))
  }

  open fun loadItems(startPosition: Int, loadSize: Int): List<T> {
    val data = mutableListOf<T>()
    for (i in startPosition until (startPosition + loadSize)) {
      cursor.moveToPosition(i)
      data.add(mapRow(cursor))
    }
    return data
  }

  abstract fun mapRow(cursor: Cursor): T
}
