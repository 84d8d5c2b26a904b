/*
 * Wraps a ProductImageView so ProductAdapter can cast itemView back to it.
 */
package app.feed.products

import androidx.recyclerview.widget.RecyclerView

internal class ProductViewHolder(itemView: ProductImageView) : RecyclerView.ViewHolder(itemView)
