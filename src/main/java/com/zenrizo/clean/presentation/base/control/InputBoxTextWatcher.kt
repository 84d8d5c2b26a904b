/*
 * Keeps an InputBox's decorations in step with its text after each edit. It shows or hides the
 * clear button, writes a length/max counter when a limit is set and the box is not focus-animated,
 * and restores the normal background once the text is empty.
 */
package com.zenrizo.clean.presentation.base.control

import android.text.Editable
import android.text.TextWatcher

internal class InputBoxTextWatcher(private val box: InputBox) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        @Suppress("NAME_SHADOWING")
        var text = editable.toString()
        if (InputBox.isClearEnabled(box)) {
            InputBox.updateClearButtonForText(box, text)
        }
        if (InputBox.maxLengthOf(box) > 0 && !InputBox.isFocusAnimated(box)) {
            // With 5 characters and a limit of 20 this gives "5/20", and empty text blanks the
            // counter.
            @Suppress("NAME_SHADOWING") val text =
                    if (text.isNotEmpty()) text.length.toString() + "/" + InputBox.maxLengthOf(box) else ""
            InputBox.charCounterOf(box).setText(text)
        }
        if (text.isEmpty()) {
            box.resetBackground()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
