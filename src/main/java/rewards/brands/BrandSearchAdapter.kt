/*
 * Renders a brand search list that mixes letter headers with brand rows, choosing the layout and
 * view holder from each item's subtype. Replacing items redraws the whole list.
 */
package rewards.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R

class BrandSearchAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = listOf<BrandSearchItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 marks a Header and type 1 a Brand; onCreateViewHolder relies on these same numbers,
     * so both places must change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is BrandSearchItem.Brand -> 1 //Brand item
            is BrandSearchItem.Header -> 0 //Header item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.brandsTitle, parent, false))
            }
            1 -> {
                BrandSearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.brandsResult, parent, false))
            }
            else -> throw RuntimeException("Unknown rewards viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BrandSearchViewHolder -> {
                // The cast is sound because a BrandSearchViewHolder is only created for view type
                // 1, which getItemViewType gives only to Brand items.
                holder.bind(items[position] as BrandSearchItem.Brand)
            }
            is HeaderViewHolder -> {
                holder.bind(items[position].title)
            }
            else -> throw RuntimeException("Unsuported view holder $holder")
        }
    }
}
