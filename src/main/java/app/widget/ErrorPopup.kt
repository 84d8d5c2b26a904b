/*
 * Shows an error message in a PopupWindow built from a layout, sized to its content and without
 * the default background.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zenrizo.R

class ErrorPopup(context: Context) : PopupWindow(context) {

    /**
     * Inflates the layout, installs it as content, sets up the window, then returns the message
     * TextView; the !! fails construction if that id is missing.
     */
    private val errorMessageView: TextView =
        LayoutInflater.from(context).inflate(R.layout.error_popup, null).apply {
            setContentView(this)
        }.let {
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.findViewById<TextView>(R.id.error_message)!!
        }

    /**
     * Only sets the text; the caller still has to show the popup with PopupWindow's own methods.
     */
    fun showMessage(msg: String) {
        errorMessageView.text = msg
    }
}
