/*
 * Holds one recycler row and writes the given string into its title_text view.
 */
package app.profile.closet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.zenrizo.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val text: TextView by bindView(R.id.title_text)

    fun bindTitle(title: String) {
        text.text = title
    }
}
