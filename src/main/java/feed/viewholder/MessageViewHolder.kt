package feed.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.tutorial.TutorialTextLayout as MessageView

class MessageViewHolder private constructor(itemView: MessageView) : RecyclerView.ViewHolder(itemView) {

    /**
     * The view is built in code rather than inflated, which is why showMessage's cast holds.
     */
    constructor(parent: ViewGroup) : this(MessageView(parent.context))

    fun showMessage(title: String, messag: String) {
        (itemView as MessageView).setTitleAndMessage(title, messag)
    }
}
