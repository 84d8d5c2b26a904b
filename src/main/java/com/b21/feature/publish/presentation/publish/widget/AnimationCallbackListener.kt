/*
 * Wraps a no-argument callback as an animator listener that runs it when an animation ends and
 * also when it is cancelled.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationCallbackListener : AnimatorListenerAdapter {
    private val callback: () -> Unit

    constructor(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onAnimationCancel(animation: Animator) {
        callback()
    }

    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
