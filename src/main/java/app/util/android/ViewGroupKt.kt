/*
 * Swaps a child view for a new view at the same index, carrying over its layout params and id.
 */
package app.util.android

import android.view.View
import android.view.ViewGroup

fun ViewGroup.replaceView(id: Int, view: View) {

    // The double-bang throws if no view with this id is found.
    val oldView = findViewById<View>(id)!!
    val index = indexOfChild(oldView)

    view.run {
        layoutParams = oldView.layoutParams
        setId(id)  // Need to reapply the id
    }
    // Removing first and then adding at the same index puts the new view exactly where the old one
    // was.
    removeViewAt(index)
    addView(view, index)
}
