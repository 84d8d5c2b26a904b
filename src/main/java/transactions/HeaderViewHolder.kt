/*
 * Holder for the header row, which needs no binding.
 */
package transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
