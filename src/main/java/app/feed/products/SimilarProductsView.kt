/*
 * Shows a titled, horizontally scrolling list of product thumbnails with an optional see-all
 * button. Both constructors inflate the same layout and set up the same horizontal layout manager
 * and item decoration. bindProducts reuses the RecyclerView's existing ProductAdapter when there
 * is one, pushes in new products and the user status, and attaches the adapter only on the first
 * call.
 */
package app.feed.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import decoration.ItemDecorations
import app.profiles.ContestType
import bindings.bindView

open class SimilarProductsView : ConstraintLayout {

  private val headerTitle: TextView by bindView(R.id.item_similar_products_title)
  private val products: RecyclerView by bindView(R.id.item_similar_products_recycler_view)
  private val seeAllButton: View by bindView(R.id.item_similar_products_see_all)

  constructor(context: Context) : super(context) {
    LayoutInflater.from(context).inflate(R.layout.view_similar_products, this, true)
    products.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    // The same drawable is used for both horizontal and vertical decorations.
    products.addItemDecoration(ItemDecorations.builder(context).horizontalDrawable(R.drawable.home_item_decoration).verticalDrawable(R.drawable.home_item_decoration).build())
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_similar_products, this, true)
    products.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    products.addItemDecoration(ItemDecorations.builder(context).horizontalDrawable(R.drawable.home_item_decoration).verticalDrawable(R.drawable.home_item_decoration).build())
  }

  fun bindProducts(similarProducts: List<ProductImageViewModel>, onProductClick: (String) -> Unit, userStatus: ContestType) {
    // On later calls the existing adapter is kept, so the click callback stays the one passed on
    // the first call.
    val adapter = (products.adapter as ProductAdapter?) ?: ProductAdapter(onProductClick)

    adapter.setProducts(similarProducts)
    // Set after setProducts; because notifyDataSetChanged rebinds on a later layout pass, rows
    // bound then pick up this status.
    adapter.setUserStatus(userStatus)

    // Attaching only when no adapter is set avoids swapping in an identical adapter on every bind.
    if (products.adapter == null) {
      products.adapter = adapter
    }
  }

  fun hideSeeAll() {
    seeAllButton.visibility = GONE
  }

  fun setOnSeeAllClick(listener: () -> Unit) {
    seeAllButton.setOnClickListener { listener() }
  }

  fun setTitleText(@StringRes res: Int) {
    headerTitle.setText(res)
  }
}
