package com.b21.feature.discover.buttoners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Private at top level, so only code in this file can use it.
 */
private class ButtonerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


}
