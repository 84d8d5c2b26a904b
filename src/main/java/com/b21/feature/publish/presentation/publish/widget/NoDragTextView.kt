/*
 * Text view that refuses every drag event, so it takes no part in drag and drop. Returning false
 * from onDragEvent declines the whole drag.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import androidx.appcompat.widget.AppCompatTextView

class NoDragTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AppCompatTextView(context, attrs) {

    override fun onDragEvent(event: DragEvent): Boolean {
        // No Drag! No Drop!
        return false
    }

}
