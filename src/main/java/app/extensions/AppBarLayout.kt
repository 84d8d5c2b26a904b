/*
 * Fades a header view as an app bar collapses and reports the collapse progress to an optional
 * callback.
 */
package app.extensions

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

fun AppBarLayout.addTitleScrollingListener(header: View, onScroll: ((progress: Float) -> Unit)?) {
  addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, scroll -> onTitleScrolled(this, header, onScroll, appBar, scroll) })
}

private fun onTitleScrolled(appBar: AppBarLayout, header: View, onScroll: ((progress: Float) -> Unit)?, root: AppBarLayout, offset: Int) {
  // Progress is 1 when fully expanded and 0 at full collapse; offset -150 with range 300 gives
  // 0.5.
  val progress = 1 - (abs(offset).toFloat() / appBar.totalScrollRange)
  // Doubling makes alpha hit 0 only at full collapse, while progress 0.5 already gives 1.
  header.alpha = progress.times(2)
  onScroll?.invoke(progress)
}
