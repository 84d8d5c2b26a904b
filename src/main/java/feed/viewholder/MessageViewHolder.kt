/*
 * Shows a title and message in a TutorialTextLayout built in code; the cast in showMessage holds
 * because the only public constructor creates that layout.
 */
package feed.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.tutorial.TutorialTextLayout

class MessageViewHolder private constructor(itemView: TutorialTextLayout) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup) : this(TutorialTextLayout(parent.context))

    fun showMessage(title: String, messag: String) {
        (itemView as TutorialTextLayout).setTitleAndMessage(title, messag)
    }
}
