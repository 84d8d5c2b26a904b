package com.zenrizo.clean.presentation.base.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.zenrizo.R

/**
 * A dialog with a body and up to three options, 0 to 2. Options are set with setOption (and
 * setBackgroundColorOption) and shown by buildPrivacyPolicyOptions. Picking one only tells the
 * listener: the dialog stays open until dismissDialog.
 */
class ChoiceDialog(activity: Activity) : Dialog(activity) {

    interface ChoiceDialogListener {
        fun onOptionSelected(option: Int)
    }

    private val optionViews: List<TextView>
    private val messageContainer: View
    private val titleView: TextView
    private val messageView: TextView
    private val options = arrayOfNulls<String>(3)
    private val optionColors = arrayOfNulls<Int>(3)
    private var listener: ChoiceDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.options_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        optionViews = listOf<TextView>(
            findViewById(R.id.text_button0)!!,
            findViewById(R.id.text_button1)!!,
            findViewById(R.id.text_button2)!!
        )
        messageContainer = findViewById(R.id.message_container)!!
        titleView = findViewById(R.id.text_title)!!
        messageView = findViewById(R.id.text_message)!!
    }

    /**
     * A null or empty title hides the title; likewise the body.
     */
    fun setBody(title: String?, body: String?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = body
        messageContainer.visibility = if (body.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOption(position: Int, text: String) {
        options[position] = text
    }

    fun setBackgroundColorOption(position: Int, color: Int) {
        optionColors[position] = color
    }

    /**
     * Shows the options set so far, each with its background color if one was set; slots without
     * an option are hidden.
     */
    fun buildPrivacyPolicyOptions() {
        optionViews.forEachIndexed { position, view ->
            val text = options[position]
            if (text == null) {
                view.visibility = View.GONE
            } else {
                view.text = text
                optionColors[position]?.let { view.setBackgroundColor(it) }
                view.visibility = View.VISIBLE
                view.setOnClickListener { listener?.onOptionSelected(position) }
            }
        }
    }

    fun onChoiceSelected(listener: ChoiceDialogListener) {
        this.listener = listener
    }

    fun dismissDialog() {
        dismiss()
    }
}
