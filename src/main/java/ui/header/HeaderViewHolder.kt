/*
 * A section header row for a RecyclerView: create inflates the header layout into a holder, and
 * bindTitle sets its text from a string resource.
 */
package ui.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.R
import bindings.bindView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView by bindView(R.id.header_text)

    fun bindTitle(@StringRes title: Int) {
        textView.text = itemView.context.getString(title)
    }

    companion object {
        /**
         * Inflating against the parent without attaching lets the RecyclerView add the view
         * itself.
         */
        fun create(parent: ViewGroup): HeaderViewHolder = HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.section_header, parent, false)
        )
    }
}
