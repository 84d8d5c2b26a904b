package app.following.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R.string as StringIds
import com.zenrizo.R.id as ViewIds
import bindings.bindView

class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val text: TextView by bindView(ViewIds.statusText)

  /**
   * getText keeps any styling in the string resource, which a plain String would drop.
   */
  fun setFollowing(followed: Boolean) {
    text.text = itemView.context.getText(if (followed) StringIds.followed else StringIds.notFollowed)
  }
}
