/*
 * Inflates the activity_controller layout into this view as soon as it is built, attaching it as a
 * child.
 */
package app.feed.products

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenrizo.R

private class ActivityController(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.activity_controller, this, true)
    }
}
