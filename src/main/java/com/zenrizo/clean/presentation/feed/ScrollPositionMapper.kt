/*
 * Reduces a scroll event to the last visible item position, which is -1 when nothing is visible; a
 * layout manager that is not a LinearLayoutManager throws ClassCastException.
 */
package com.zenrizo.clean.presentation.feed

import androidx.recyclerview.widget.LinearLayoutManager

internal object ScrollPositionMapper : (com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent) -> Int {
  override fun invoke(it: com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent): Int {
    return (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
  }
}
