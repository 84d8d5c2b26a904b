package app.media2

import android.database.Cursor
import androidx.paging.PositionalDataSource as j_2

abstract class CursorPagedSource<T>(cursorFactory: () -> Cursor) : j_2<T>() {

  /**
   * Opened lazily on first load; the observer is registered just before the cursor is created.
   */
  private val cursor: Cursor by lazy {
    a(CursorObserver(this))
    cursorFactory()
  }

  override fun i(params: j_2.d_2, callback: j_2.b_2<T>) {
    val count = cursor.count
    val startPosition = j_2.e(params, count)
    val loadSize = j_2.f(params, startPosition, count)
    callback.a(loadItems(startPosition, loadSize), startPosition, count)
  }

  override fun j(params: j_2.g_2, callback: j_2.e_2<T>) {
    callback.a(loadItems(params.a, params.b))
  }

  open fun loadItems(startPosition: Int, loadSize: Int): List<T> {
    val data = mutableListOf<T>()
    // Assumes startPosition + loadSize stays within the cursor count; the result of moveToPosition
    // is not checked.
    for (i in startPosition until (startPosition + loadSize)) {
      cursor.moveToPosition(i)
      data.add(mapRow(cursor))
    }
    return data
  }

  abstract fun mapRow(cursor: Cursor): T
}
