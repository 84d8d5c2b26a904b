/*
 * A RecyclerView view holder that only wraps the item view.
 */
package app.controlpanel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ControlPanelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
