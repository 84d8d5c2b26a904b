/*
 * Fills a linear row with up to ten product cards, or ten placeholder items while the list is
 * null. It updates the count label from the full list and shows see-all only when there are more
 * than ten products. Each bind clears the row first, so items never pile up.
 */
package app.feed.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.product.search.Product
import bindings.bindView

class SimilarProductsSection(context: Context) : ConstraintLayout(context) {

  private val similarTitle: TextView by bindView(R.id.product_similar_title)
  private val similarCount: TextView by bindView(R.id.product_similar_count)
  private val similarLl: LinearLayout by bindView(R.id.product_similar_ll)
  private val similarSeeAll: View by bindView(R.id.product_similar_see_all)
  private val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.keyline_1)

  init {
    LayoutInflater.from(context).inflate(R.layout.view_product_similar_section, this, true)
  }

  private fun addItemView(view: View, isFirst: Boolean, isLast: Boolean) {
    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Only the first item gets a start margin and only the last gets an end margin, giving keyline
    // padding at the row ends with no gap between items.
    lp.marginStart = if (isFirst) itemMargin else 0
    lp.marginEnd = if (isLast) itemMargin else 0
    similarLl.addView(view, lp)
  }

  fun bind(list: List<Product>?, onProductClick: (Product) -> Unit) {
    similarLl.removeAllViews()
    // A null list means the data is not ready: ten InflatedFrameLayout items fill the row, and the
    // count text is left as it was.
    if (list == null) {
      (0 until 10).forEach {
        val view = InflatedFrameLayout(context)
        addItemView(view, it == 0, it == 9)
      }
    } else {
      // The count uses the full list size, so 15 products read as 15 even though only ten cards
      // are shown.
      similarCount.text = context.getString(R.string.product_similar_count, list.size)

      list.take(10).forEachIndexed { index, product ->
        val view = ProductCardView(context)
        view.bind(product, onProductClick)
        // The last shown index is min(size, 10) - 1: for 15 products, cards 0 to 9 appear and
        // index 9 gets the end margin; for 3 products, index 2 does.
        addItemView(view, index == 0, index == minOf(list.size, 10) - 1)
      }
    }
    // A null list counts as size 0, so see-all is hidden during loading; it shows only for 11 or
    // more products.
    similarSeeAll.visibility = if ((list?.size ?: 0) > 10) {
      View.VISIBLE
    } else {
      View.GONE
    }
  }

  fun setOnSeeAllClick(listener: () -> Unit) {
    similarSeeAll.setOnClickListener { listener() }
  }

  fun setTitleText(@StringRes res: Int) {
    similarTitle.setText(res)
  }
}
