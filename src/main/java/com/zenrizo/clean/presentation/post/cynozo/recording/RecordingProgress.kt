/*
 * A recording state that holds a single progress value and compares equal by that value.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

data class RecordingProgress(val progress: Float) : RecordingState()
