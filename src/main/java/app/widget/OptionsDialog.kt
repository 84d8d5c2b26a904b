/*
 * Shows a full-width dialog with no title bar, up to three option buttons, and an optional title
 * and message. It reports the index (0 to 2) of the tapped button to an OptionListener. The views
 * are looked up during construction, so the show and set methods can be called right after
 * creating the dialog. A tap first dismisses the dialog and then calls the listener with the index
 * and the dialog.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import com.zenrizo.R

class OptionsDialog(context: Context, private val listener: OptionsDialog.OptionListener) : Dialog(context) {

    private lateinit var text0: TextView
    private lateinit var text1: TextView
    private lateinit var text2: TextView
    private lateinit var messageContainer: ScrollView
    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView

    /**
     * When false, dismiss() does nothing, so the dialog stays open even after an option is chosen.
     */
    private var dismissible = true

    init {
        initViews()
    }

    /**
     * Dismisses before notifying, so when dismissible is true the listener receives an already
     * closed dialog.
     */
    private fun selectOption(option: Int) {
        dismiss()
        listener.onOptionSelected(option, this)
    }

    /**
     * Maps 0, 1 and 2 to the three buttons; any other index returns null.
     */
    private fun getTextView(pos: Int): TextView? {
        when (pos) {
            0 -> return text0
            1 -> return text1
            2 -> return text2
        }
        return null
    }

    private fun initViews() {
        // Must come before setContentView, because Android rejects window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.options_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Copies the current window attributes and changes only the width, to match the parent.
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wmlp

        text0 = findViewById(R.id.text_button0)!!
        text1 = findViewById(R.id.text_button1)!!
        text2 = findViewById(R.id.text_button2)!!

        text0.setOnClickListener(this::onButton0Click)
        text1.setOnClickListener(this::onButton1Click)
        text2.setOnClickListener(this::onButton2Click)

        messageContainer = findViewById(R.id.message_container)!!
        titleTV = findViewById(R.id.text_title)!!
        messageTV = findViewById(R.id.text_message)!!
    }

    private fun onButton0Click(view: View) {
        selectOption(0)
    }

    private fun onButton1Click(view: View) {
        selectOption(1)
    }

    private fun onButton2Click(view: View) {
        selectOption(2)
    }

    override fun dismiss() {
        if (dismissible) {
            super.dismiss()
        }
    }

    /**
     * An index outside 0 to 2 makes the !! throw a NullPointerException.
     */
    fun showText(pos: Int, title: String) {
        val view = getTextView(pos)

        view!!.visibility = View.VISIBLE
        view.text = title
    }

    fun showColoredText(pos: Int, title: String, color: Int) {
        val textView = getTextView(pos)

        textView!!.setBackgroundColor(color)
        showText(pos, title)
    }

    /**
     * A null or empty value leaves its view untouched; the scroll container is shown if either
     * value is non-empty.
     */
    fun setTitleAndMessage(title: String?, message: String?) {
        if (title != null && title.isNotEmpty()) {
            messageContainer.visibility = View.VISIBLE
            titleTV.visibility = View.VISIBLE
            titleTV.text = title
        }

        if (message != null && message.isNotEmpty()) {
            messageContainer.visibility = View.VISIBLE
            messageTV.visibility = View.VISIBLE
            messageTV.text = message
        }
    }

    companion object

    interface OptionListener {

        fun onOptionSelected(option: Int, dialog: OptionsDialog)
    }

}
