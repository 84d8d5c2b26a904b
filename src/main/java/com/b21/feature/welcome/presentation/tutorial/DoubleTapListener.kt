/*
 * Turns each double tap a GestureDetector reports into a DoubleTap event on the relay, and returns
 * true to mark the tap handled.
 */
package com.b21.feature.welcome.presentation.tutorial

import android.view.GestureDetector
import android.view.MotionEvent
import com.jakewharton.rxrelay2.Relay

class DoubleTapListener(private val events: Relay<TutorialEvent>) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        events.accept(TutorialEvent.DoubleTap)
        return true
    }
}
