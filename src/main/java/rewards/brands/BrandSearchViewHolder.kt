/*
 * Binds one brand search row: its title, plus a commission label that is shown only when a range
 * exists.
 */
package rewards.brands

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rewards.component.ResourceIds
import kotlin.math.roundToInt
import bindings.bindView

class BrandSearchViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val brandName: TextView by bindView(ResourceIds.brandSearchName)
    private val brandCommission: TextView by bindView(ResourceIds.brandSearchCommission)

    fun bind(brandSearch: BrandSearchItem.Brand) {
        brandName.text = brandSearch.title
        brandSearch.commissionRange?.let { range ->
            brandCommission.visibility = View.VISIBLE
            // Both ends are rounded to whole numbers, so a range of 2.4 to 7.5 reads 2-8%.
            brandCommission.text = "${range.min.roundToInt()}-${range.max.roundToInt()}%"
        }?: run {
            // Hidden because a recycled row may still show an earlier label.
            brandCommission.visibility = View.GONE
        }
    }
}
