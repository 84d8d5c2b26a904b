package views

import com.google.android.material.appbar.AppBarLayout

/**
 * Hears how far an app bar has collapsed: 0 when fully expanded, 1 when fully collapsed.
 */
interface OffsetListener {
    fun onOffset(offset: Float)
}

/** Reports each offset change of this bar to the listener as a fraction of its scroll range. */
fun AppBarLayout.addOffsetListener(listener: OffsetListener) {
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, verticalOffset ->
        val range = bar.totalScrollRange
        listener.onOffset(if (range == 0) 0f else -verticalOffset.toFloat() / range)
    })
}
