package settings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Typed Android [RecyclerView.ViewHolder].
 */
abstract class GenericViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bind an element of type [T] to this view holder.
     */
    abstract fun bind(item: T)
}
