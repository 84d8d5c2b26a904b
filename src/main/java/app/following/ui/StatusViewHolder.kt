/*
 * Holds a RecyclerView row whose text view shows a followed or not-followed string resource, as
 * chosen by setFollowing.
 */
package app.following.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R
import bindings.bindView

class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val text: TextView by bindView(R.id.statusText)

  fun setFollowing(followed: Boolean) {
    text.text = itemView.context.getText(if (followed) R.string.followed else R.string.notFollowed)
  }
}
