package com.zenrizo.clean.presentation.feed

import androidx.recyclerview.widget.LinearLayoutManager

internal object ScrollPositionMapper : (xl.a_2) -> Int {
  override fun invoke(it: xl.a_2): Int {
    // Throws unless the recycler view uses a LinearLayoutManager.
    return (it.a().layoutManager as LinearLayoutManager).d2()
  }
}
