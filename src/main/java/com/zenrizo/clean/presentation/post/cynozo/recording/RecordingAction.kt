/*
 * Defines a closed set of recording-screen actions, so a `when` over them can cover every case;
 * most carry one value such as a progress ratio, file URI, sound flag or share link.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import app.cynozo.model.PostImageData
import java.io.File

sealed class RecordingAction {

    data class RecordingFinished(val fileUri: String) : RecordingAction()

    data class RecordingProgressState(
        val progressRatio: Float
    ) : RecordingAction()

    /**
     * A singleton object, since this action carries no data.
     */
    object Idle : RecordingAction()

    data class ShowShareDialog(val postLink: String) : RecordingAction()

    data class SoundState(
        val isSoundEnabled: Boolean
    ) : RecordingAction()

    /**
     * Groups the audio output file and the sound flag with the post image data in one action.
     */
    data class StartRecording(
        val audioOutput: File,
        val isSoundEnabled: Boolean,
        val postImageData: PostImageData
    ) : RecordingAction()

    data class VideoReproducingState(
        val isSoundEnabled: Boolean
    ) : RecordingAction()
}
