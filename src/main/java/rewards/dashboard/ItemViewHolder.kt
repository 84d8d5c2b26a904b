/*
 * Plain RecyclerView holder that wraps an item view and binds nothing.
 */
package rewards.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
