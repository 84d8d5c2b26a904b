/*
 * Shows a list of products as cards, one ProductViewHolder per row, and passes the list type and
 * both click callbacks to each bind. setProducts replaces the whole list and redraws every row.
 */
package productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.product.search.Product
import app.resources.LayoutIds
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

class ProductListAdapter(
    private val type: ProductListType,
    private val requestManager: RequestManager,
    private val onProductClick: (String) -> Unit,
    private val onWishlistClick: (String, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var products: List<Product> = listOf()

    override fun getItemCount(): Int {
        return this.products.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.explore_product_card, parent,
            false
        )
        return ProductViewHolder(view, requestManager)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        val product = this.products[position]
        (holder as ProductViewHolder).bind(product, type, onProductClick, onWishlistClick)
    }

    fun setProducts(value: List<Product>) {
        this.products = value
        // Redraws everything without diffing; an empty list leaves zero rows.
        notifyDataSetChanged()
    }

}
