/*
 * A ConstraintLayout that inflates the tutorial text layout into itself, spans its parent's width,
 * wraps its height and shows a title and a message. Both TextViews are bound by id through
 * bindView, so setTitleAndMessage depends on the inflation done in init.
 */
package app.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewBindings.bindView

class TutorialTextLayout(context: Context) : ConstraintLayout(context) {
    private val title by bindView<TextView>(this, R.id.tutorial_title)
    private val message by bindView<TextView>(this, R.id.tutorial_message)

    init {
        LayoutInflater.from(context).inflate(
            R.layout.tutorial_text_layout,
            /* root = */ this,
            /* attachToRoot = */ true,
        )
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    fun setTitleAndMessage(
        title: String,
        message: String,
    ) {
        this.title.text = title
        this.message.text = message
    }
}
