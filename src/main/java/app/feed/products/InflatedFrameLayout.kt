package app.feed.products

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenrizo.R

/**
 * The slot that stands in for a product card while the similar products are not loaded yet.
 */
class InflatedFrameLayout(context: Context) : FrameLayout(context) {

  init {
    val density = resources.displayMetrics.density
    minimumWidth = (120 * density).toInt()
    minimumHeight = (180 * density).toInt()
    setBackgroundColor(ContextCompat.getColor(context, R.color.gray2))
  }
}
