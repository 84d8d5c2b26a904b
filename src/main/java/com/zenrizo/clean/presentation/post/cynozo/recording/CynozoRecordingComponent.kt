/*
 * Declares a dependency component for the recording screen, built from an activity, a view, a
 * post, an animation path and separate video and audio output files; the component then injects
 * into a recording activity.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import app.lottie.CynozoRecordingView
import base.BaseActivity
import java.io.File
import userline.data.CynozoPost

interface CynozoRecordingComponent {

    interface Builder {
        fun setActivity(activity: BaseActivity): Builder

        fun setView(view: CynozoRecordingView): Builder

        fun setCynozoPost(cynozoPost: CynozoPost): Builder

        fun setAnimationPath(animationPath: String): Builder

        fun setVideoOutput(videoOutput: File): Builder

        fun setAudioOutput(audioOutput: File): Builder

        /**
         * Each setter returns the builder, so the setters can be chained before this final call.
         */
        fun build(): CynozoRecordingComponent
    }

    fun inject(activity: CynozoRecordingActivity)
}
