/*
 * Holds the end-of-feed row: it inflates the endFeed layout, lets the component inject into the
 * holder, and wires its single button to a callback the caller supplies on each bind.
 */
package feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.zenrizo.clean.presentation.post.PostView

import com.zenrizo.R
import bindings.bindView

class DiscoverViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val discoverButton: Button by bindView(R.id.discoverButton)

    constructor(parent: ViewGroup, component: PostView) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.endFeed, parent, false)
    ) {
        component.inject(this)
    }

    /**
     * Setting a new listener replaces any earlier one, so a recycled holder only calls the latest
     * callback.
     */
    fun bind(listener: () -> Unit) {
        discoverButton.setOnClickListener {
            listener.invoke()
        }
    }
}
