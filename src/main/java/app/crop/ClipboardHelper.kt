/*
 * Wraps ClipData.newPlainText in an open method so subclasses can override it.
 */
package app.crop

import android.content.ClipData

open class ClipboardHelper {

    open fun newPlainClip(label: String, text: String): ClipData {
        return ClipData.newPlainText(label, text)
    }
}
