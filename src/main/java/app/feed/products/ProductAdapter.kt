/*
 * Binds a horizontal list of product image cells, each a ProductImageView, passing every row the
 * shared click callback and the current user status.
 */
package app.feed.products

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profiles.ContestType

internal class ProductAdapter(private val onProductClick: (String) -> Unit) : RecyclerView.Adapter<ProductViewHolder>() {

  private var products = emptyList<ProductImageViewModel>()
  private var userStatus = ContestType.REGULAR

  override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    (holder.itemView as ProductImageView).bind(products[position], onProductClick, userStatus)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(ProductImageView(parent.context))

  override fun getItemCount() = products.size

  fun setProducts(value: List<ProductImageViewModel>) {
    products = value
    notifyDataSetChanged()
  }

  fun setUserStatus(value: ContestType) {
    // Does not notify the adapter, so the new status reaches rows only when they are next bound,
    // for example after setProducts.
    userStatus = value
  }
}
