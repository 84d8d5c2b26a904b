package com.b21.feature.discover.buttoners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Private at top level, so only code in this file can use it.
 */
private class ButtonerViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {


}
