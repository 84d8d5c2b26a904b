/*
 * Binds a section header row by writing the given title, such as a single uppercase letter, into
 * its text view.
 */
package rewards.brands

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rewards.component.ResourceIds
import bindings.bindView

class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val text: TextView by bindView(ResourceIds.headerTitle)

    fun bind(title: String) {
        text.text = title
    }
}
