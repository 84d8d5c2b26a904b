/*
 * Turns a single tap on an enabled TaggingView into a short-lived tag icon. The tap is clamped,
 * converted to fractions of the view size and given a random color. After the scale animation, the
 * view's listener learns the position and color, and the icon is removed 200 ms later.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.view.MotionEvent
import java.util.UUID

/**
 * Gesture listener used by the [TaggingView]
 */
class TapGestureListener(private val taggingView: TaggingView) :
    android.view.GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return if (taggingView.isEnabled) {
            taggingView.performClick()

            val (pointX, pointY) = taggingView.clampPoint(event.x, event.y)

            // These are fractions, not pixels: a tap at x=270 on a 1080-wide view gives 0.25.
            val imageX = pointX / taggingView.width
            val imageY = pointY / taggingView.height

            val foreground = taggingView.createIcon(UUID.randomUUID().toString())

            val color = taggingView.colors[taggingView.random.nextInt(taggingView.colors.size)]

            taggingView.placeIcon(
                foreground,
                imageX,
                imageY,
                color,
                taggingView.width,
                taggingView.height,
            )
            // Disabled so the temporary icon ignores touches while it animates.
            foreground.isEnabled = false

            taggingView.playScaleAnimation(foreground) {
                with(taggingView) {
                    listener?.onTagMoved(imageX, imageY, color.ordinal)
                }

                foreground.postDelayed(
                    {
                        taggingView.removeView(foreground)
                    },
                    200,
                )
            }
            true
        } else {
            false
        }
    }
}
