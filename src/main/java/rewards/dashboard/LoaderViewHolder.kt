/*
 * A row holder with no fields or binding, used by the adapter for its LOADER row.
 */
package rewards.dashboard

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
