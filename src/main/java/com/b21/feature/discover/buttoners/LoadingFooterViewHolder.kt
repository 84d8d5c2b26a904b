package com.b21.feature.discover.buttoners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of ButtonersAdapter that binds nothing itself.
 */
internal class LoadingFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


}
